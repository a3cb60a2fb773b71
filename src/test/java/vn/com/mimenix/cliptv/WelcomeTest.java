/*
 * Checks the first-run welcome and the device-signature check behind it. Two tests drive the
 * splash and follow the started screens. One test shows the welcome tabs and the free-month
 * button. The other sets the backend's review flag and expects the splash to go straight to login.
 * The third calls the endpoints directly and blocks on each reply, checking the codes the device
 * check returns for fresh, reused and wrongly signed keys.
 */
package vn.com.mimenix.cliptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.home.mobi.ClipMobiWelcomeFragment;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.HashUtils;

/** The first-run welcome, shown when the review check allows payment; and the device check it runs. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * A new backend per test, so flags set in one test do not reach the next.
     */
    Store store;

    @Before
    public void setUp() {
        store = Session.fresh();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void welcomeShowsTabsAndOffersFreeMonth() {
        // Follows screens from the splash, up to 5 s each, to the welcome; null fails the next
        // line.
        WelcomeActivity welcome = Session.reach(Session.splash(), WelcomeActivity.class);
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.main_view) instanceof ClipMobiWelcomeFragment);
        // Tab labels are matched in upper case, as they appear on the welcome.
        String servicePack = welcome.getString(R.string.service_pack).toUpperCase();
        assertTrue(Screens.texts(welcome).contains(servicePack));
        // each tab shows its own content
        assertTrue(Screens.click(welcome, servicePack));
        // On failure, the message lists every visible text on the screen.
        assertTrue(Screens.texts(welcome).toString(), Screens.texts(welcome).contains(welcome.getString(R.string.welcome_service_pack)));
        assertTrue(Screens.click(welcome, welcome.getString(R.string.cancel_service).toUpperCase()));
        assertTrue(Screens.texts(welcome).toString(), Screens.texts(welcome).contains(welcome.getString(R.string.welcome_cancel_service)));
        // the device check passes (code 0): the welcome stays
        Screens.settle(1000);
        assertNull(Screens.nextStarted());
        assertTrue(Screens.click(welcome, welcome.getString(R.string.content_btnfreeamonth)));
        Intent login = Screens.nextStarted();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        // The free-month button marks the login as a trial; the default false makes a missing
        // extra fail.
        assertTrue(login.getBooleanExtra("BUNDLE_LOGIN_IS_TRIAL", false));
    }

    @Test
    public void underReviewGoesStraightToLogin() {
        // Setting "review" to 1 in the "vegaid" data makes the splash skip the welcome.
        store.data("vegaid").getAsJsonObject().addProperty("review", 1);
        assertNotNull(Session.reach(Session.splash(), AuthActivity.class));
        assertFalse(ClipApplication.isFirstLaunch);
    }

    /** The signed random key, as the auto-login and the welcome sign it: good once, then expired; a wrong secret fails. */
    @Test
    public void deviceValidationCodes() {
        // Each call blocks on the first reply, so the codes are read straight from the backend
        // without any screen.
        EndPoints api = ClipApplication.getEndPoints();
        // A fresh random key is needed for each signature, since a key is good once.
        String key = api.getRandomKey().toBlocking().first().getData();
        // The signature covers the device id, OS, platform, version and the key; validateDevice is
        // sent the same values.
        String sign = HashUtils.signParams("YOUR_SIGNING_KEY", "xxx", "android", "smart_phone", "1.0", key);
        assertEquals(0, api.validateDevice("en", "smart_phone", "xxx", "1.0", sign, "android").toBlocking().first().getCode());
        // The same key and signature a second time return 102, where the first returned 0.
        assertEquals(102, api.validateDevice("en", "smart_phone", "xxx", "1.0", sign, "android").toBlocking().first().getCode());
        key = api.getRandomKey().toBlocking().first().getData();
        // AppUtils.buildSignature with the other secret is also accepted, so both signing paths
        // produce signatures the check accepts.
        sign = AppUtils.buildSignature("YOUR_APP_SECRET", "xxx", "android", "smart_phone", "1.0", key);
        assertEquals(0, api.validateDevice("en", "smart_phone", "xxx", "1.0", sign, "android").toBlocking().first().getCode());
        key = api.getRandomKey().toBlocking().first().getData();
        sign = HashUtils.signParams("ANOTHER_KEY", "xxx", "android", "smart_phone", "1.0", key);
        // A signature made with a different secret returns 100.
        assertEquals(100, api.validateDevice("en", "smart_phone", "xxx", "1.0", sign, "android").toBlocking().first().getCode());
    }
}
