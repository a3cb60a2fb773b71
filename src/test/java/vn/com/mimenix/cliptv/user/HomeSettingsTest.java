/*
 * Robolectric tests of the home screen: switching the language, the device and info pages, an
 * update push, and exiting with back. Each test logs a member in with package 2 and opens home
 * through Member, and close shuts every screen. pickLanguage registers a lifecycle callback before
 * tapping, so it catches the HomeActivity recreated in the new language, and unregisters it
 * afterwards. savedLanguage reads the per-account language from the backend store, which shows
 * that the app reported the change to the server.
 */
package vn.com.mimenix.cliptv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.mobi.DeviceInfoFragment;
import vn.com.mimenix.cliptv.home.mobi.ShowInfoFragment;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.LanguagePrefs;

/** On the home screen: the language, the device and info pages, an update push, and exiting. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    private static String savedLanguage(Store.Account a) {
        // Reads app.language[account id] from the store; it is null until the server has saved a
        // value, so callers poll with waitFor.
        com.google.gson.JsonElement l = Backend.start().store.data("app").getAsJsonObject().getAsJsonObject("language").get(String.valueOf(a.id));
        return l == null ? null : l.getAsString();
    }

    /** Picks the language in the flag's dialog; returns the home screen as recreated in it. */
    private static HomeActivity pickLanguage(HomeActivity home, int button) {
        // A one-element array lets the callback lambda hand back the recreated activity.
        HomeActivity[] recreated = new HomeActivity[1];
        Application.ActivityLifecycleCallbacks watch = new ActivityCreated(a -> {
            if (a instanceof HomeActivity) recreated[0] = (HomeActivity) a;
        });
        // Registered before the click so the creation cannot be missed, and unregistered before
        // returning so it does not outlive this pick.
        home.getApplication().registerActivityLifecycleCallbacks(watch);
        home.findViewById(R.id.btn_switch_language).performClick();
        Member.dialog().findViewById(button).performClick();
        // Only HomeActivity instances are recorded; if several are created, the last one is
        // returned.
        waitFor(() -> recreated[0] != null);
        home.getApplication().unregisterActivityLifecycleCallbacks(watch);
        return recreated[0];
    }

    /**
     * Adapts the callback interface to one Consumer; only onActivityCreated forwards, and the
     * other callbacks do nothing.
     */
    private static final class ActivityCreated implements Application.ActivityLifecycleCallbacks {
        final java.util.function.Consumer<Activity> created;

        ActivityCreated(java.util.function.Consumer<Activity> created) {
            this.created = created;
        }

        @Override public void onActivityCreated(Activity a, Bundle b) {
            created.accept(a);
        }

        @Override public void onActivityStarted(Activity a) { }

        @Override public void onActivityResumed(Activity a) { }

        @Override public void onActivityPaused(Activity a) { }

        @Override public void onActivityStopped(Activity a) { }

        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

        @Override public void onActivityDestroyed(Activity a) { }
    }

    @Test
    public void theLanguageSwitchesToTetumAndBackAndTellsTheServer() {
        Store.Account account = Member.logIn(2);
        // Tetum is "tl" in three places: the app field, the saved preference and the recreated
        // activity's resource locale.
        HomeActivity home = pickLanguage(Member.home(), R.id.btn_timor);
        assertEquals("tl", ClipApplication.language);
        assertEquals("tl", LanguagePrefs.getLanguage(home));
        assertEquals("tl", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The server is told asynchronously, so the stored value is polled.
        waitFor(() -> "tl".equals(savedLanguage(account)));

        // The recreated home is passed in, because the first one was replaced.
        home = pickLanguage(home, R.id.btn_english);
        assertEquals("en", ClipApplication.language);
        assertEquals("en", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitFor(() -> "en".equals(savedLanguage(account)));
    }

    @Test
    public void theDrawerShowsTheDeviceAndTheServersInfoPages() throws Exception {
        Member.logIn(2);
        HomeActivity home = Member.home();
        Member.drawer(home, "Device info");
        waitFor(() -> home.getCurrentFragment() instanceof DeviceInfoFragment && home.getCurrentFragment().getView() != null);
        // The device page shows the id that DeviceInfo.getDeviceId returns for this context.
        assertEquals(vn.com.mimenix.projectbase.util.DeviceInfo.getDeviceId(home), ((TextView) home.findViewById(R.id.device_id)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.version)).getText().toString().startsWith("v"));

        // Each pair is a drawer title and its URL from string resources; both info pages reuse
        // ShowInfoFragment.
        for (String[] page : new String[][]{{"Introduction", home.getString(R.string.url_intro)}, {"Terms of use", home.getString(R.string.url_quyche)}}) {
            Member.drawer(home, page[0]);
            waitFor(() -> home.getCurrentFragment() instanceof ShowInfoFragment && home.getCurrentFragment().getView() != null);
            // Robolectric's WebView shadow records the last URL loaded, and the page title repeats
            // the drawer entry.
            assertEquals(page[1], shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(page[0], ((TextView) home.findViewById(R.id.home_title)).getText().toString());
            // Opens a real HTTP connection to the page's URL and expects 200, so this check needs
            // network access.
            HttpURLConnection served = (HttpURLConnection) new URL(page[1]).openConnection();
            assertEquals(200, served.getResponseCode());
        }
    }

    @Test
    public void anUpdatePushAsksToUpdateFromTheStore() {
        Member.logIn(2);
        HomeActivity home = Member.home();
        // An UPDATE_VERSION SlideItem is serialised into the bundle under "clip_data"; its title
        // becomes the prompt's message.
        SlideItem update = new SlideItem();
        update.setType(Type.UPDATE_VERSION);
        update.setTitle("Version 2.2 is out.");
        Bundle data = new Bundle();
        data.putSerializable("clip_data", update);
        // A sticky broadcast stays deliverable to receivers registered after it is sent; the same
        // bundle goes under both the notification and update extras.
        home.sendStickyBroadcast(new Intent(ClipFCMService.ACTION_NOTIFICATION).putExtra(ClipFCMService.EXTRA_NOTIFICATION_DATA, data).putExtra(ClipFCMService.EXTRA_UPDATE_VERSION, data));
        waitFor(() -> Member.dialog() != null && Member.dialog().findViewById(R.id.btn_force_update) != null);
        Dialog prompt = Member.dialog();
        assertEquals("Version 2.2 is out.", ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        prompt.findViewById(R.id.btn_force_update).performClick();
        // Updating starts a market: URI for the app's store page and dismisses the prompt.
        Intent market = Screens.nextStarted();
        assertEquals("market://details?id=com.vg.tc.mor", market.getDataString());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void backOnTheHomePageAsksBeforeExiting() {
        Member.logIn(2);
        HomeActivity home = Member.home();
        // Back on home asks first: cancel keeps the activity, and accepting the second prompt
        // finishes it.
        home.onBackPressed();
        Member.dialog().findViewById(R.id.btn_cancel_logout).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Member.dialog().findViewById(R.id.btn_accept_logout).performClick();
        assertTrue(home.isFinishing());
        // Exiting this way does not log out; the account stays set.
        assertTrue(ClipApplication.account != null);
    }
}
