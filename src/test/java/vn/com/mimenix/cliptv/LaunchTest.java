/*
 * Drives the app from the splash with an account already saved on the device and checks where the
 * launch ends up. Each test gets a fresh backend store from Session.fresh and destroys its screens
 * afterwards. The store is shaped first: a saved account via Session.saved, devices removed, or
 * version fields raised. Then Session.splash and Session.reach follow the activities the app
 * starts. Results are read from ClipApplication statics, the account SDK, preferences, the latest
 * toast and the latest dialog.
 */
package vn.com.mimenix.cliptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vn.vega.base.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.home.mobi.HomeFragment;
import vn.com.mimenix.clipvn.VegaSdkManager;

/** Launch and auto-login of the saved account into home; the failed login and the update check on the way. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The saved account's phone; the first test expects the account SDK to receive exactly this
     * text.
     */
    static final String PHONE = "0911222333";
    Store store;

    @Before
    public void setUp() {
        // Only the backend is renewed here; the app's statics were already reset before the test
        // by FreshProcess.
        store = Session.fresh();
    }

    @After
    public void tearDown() {
        // Destroys the screens this test opened, newest first, so none outlives it.
        Screens.closeAll();
    }

    @Test
    public void savedAccountLogsInToHomeWithDrawer() {
        // Session.saved clears the in-memory accounts, leaving the login only in preferences, so
        // the splash must log in by itself.
        Store.Account a = Session.saved(store, PHONE);
        // Follows each started activity for up to 5 s apiece until a HomeActivity appears; null if
        // the chain stops first.
        HomeActivity home = Session.reach(Session.splash(), HomeActivity.class);
        assertNotNull(home);
        // One second of real time lets the home data arrive before the fragment container is
        // inspected.
        Screens.settle(1000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof HomeFragment);
        // Ids are compared as text: the store's id goes through String.valueOf to match the SDK
        // account's string id.
        assertEquals(String.valueOf(a.id), ClipApplication.account.getAccountId());
        // the player logs' viewer id
        assertEquals(String.valueOf(a.id), ClipApplication.deviceAccount.mAccountId);
        // the account reaches the account SDK, and the backend's review flag (not under review) shows the coupon
        assertEquals(PHONE, VegaSdkManager.getInstance().account.mMobile);
        // the payment methods that the login asks for land after the welcome screen has finished
        assertTrue(Screens.waitUntil(() -> ClipApplication.paymentMethods != null, 3000));
        // The drawer rows are built by binding every adapter item; containsAll ignores their order
        // and any extra rows.
        assertTrue(Session.drawerTexts(home).containsAll(java.util.Arrays.asList(
                home.getString(R.string.home), home.getString(R.string.text_profile), home.getString(R.string.coupon))));
        // the toolbar's title and the home slide's caption are laid out with room to show
        Toolbar bar = home.findViewById(R.id.toolbar_home);
        TextView title = null;
        // The loop keeps the last TextView child of the toolbar as the title.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof TextView) title = (TextView) bar.getChildAt(i);
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
        // A positive width shows the title was measured and laid out, not just given text.
        assertTrue(title.getWidth() > 0);
        // The slide's caption view only exists once the home content has loaded, hence the wait
        // before measuring it.
        assertTrue(Screens.waitUntil(() -> home.findViewById(R.id.tv_title_thumb) != null, 3000));
        assertTrue(home.findViewById(R.id.tv_title_thumb).getHeight() > 0);
    }

    @Test
    public void endedSessionGoesToLogin() {
        // With its device list emptied, the saved account no longer names this device; the test
        // expects the app to treat that as an ended session.
        Session.saved(store, PHONE).devices.clear();
        WelcomeActivity welcome = Session.reach(Session.splash(), WelcomeActivity.class);
        assertNotNull(Session.reach(welcome, AuthActivity.class));
        assertEquals(welcome.getString(R.string.error_end_session), ShadowToast.getTextOfLatestToast());
        // Logging out must also remove the saved "vega_user" preference, or the next launch would
        // try again.
        assertNull(PreferenceUtil.getString(welcome, "vega_user"));
        assertNull(ClipApplication.account);
    }

    @Test
    public void updateCheckOptionalGoesOnRequiredQuits() {
        Session.saved(store, PHONE);
        // The JsonObject is edited in place, so the backend serves the change on the next request
        // and it still holds for the second launch.
        JsonObject app = store.data("app").getAsJsonObject();
        app.addProperty("latest_version", "2.2");
        WelcomeActivity welcome = Session.reach(Session.splash(), WelcomeActivity.class);
        // The wait's result is not checked; with no dialog, the findViewById on the next line
        // fails the test instead.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Button close = ShadowDialog.getLatestDialog().findViewById(R.id.btn_force_close);
        assertEquals(welcome.getString(R.string.force_dialog_pass_label), close.getText().toString());
        close.performClick();
        // Passing the optional update goes on to HomeActivity; nextStarted also takes this intent
        // off the queue before the second launch.
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Without the reset, getLatestDialog would keep returning the first launch's dialog until
        // the new one shows.
        ShadowDialog.reset();
        app.addProperty("min_version", "2.2");
        // A second splash in the same test; the first chain's screens stay open until tearDown
        // closes them.
        welcome = Session.reach(Session.splash(), WelcomeActivity.class);
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        close = dialog.findViewById(R.id.btn_force_close);
        assertEquals(welcome.getString(R.string.force_dialog_quit_app_label), close.getText().toString());
        close.performClick();
        assertTrue(welcome.isFinishing());
        // Quitting finishes the welcome and starts nothing further.
        assertNull(Screens.nextStarted());
    }
}
