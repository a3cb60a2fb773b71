package vn.com.mimenix.cliptv;

import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import vn.com.mimenix.cliptv.home.HomeActivity;

/**
 * The start (README): boots ClipApplication and SplashActivity in Robolectric with the backend
 * stand-in running, lets the splash delay pass and prints each screen that comes up.
 * Run with {@code mvn -q test -Dtest=Start}; with {@code -Dphone=<number>} it logs that number in
 * as a person would (phone, continue, the code the SMS carries), then starts the app again to
 * show the saved account logging in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Backend backend = Backend.start();
        String phone = System.getProperty("phone", "");
        // the device's id, as a phone has one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9e41d7b386");
        Activity screen = run();
        if (phone.isEmpty()) return;
        Screens.click(screen, screen.getString(R.string.content_btnLogin));
        screen = show(Screens.follow(screen, 5000));
        Session.type(screen, R.id.et_input_phone, phone);
        screen.findViewById(R.id.btnContinue).performClick();
        Screens.waitUntil(() -> backend.store.pendingOtp(phone) != null, 5000);
        show(screen);
        Session.type(screen, R.id.pin_hidden_edittext, backend.store.pendingOtp(phone));
        Activity next = Screens.follow(screen, 3000);
        if (next == null) {
            // the coupon offer that follows the login: skipped
            show(screen);
            Screens.click(screen, screen.getString(R.string.cancel));
            next = Screens.follow(screen, 3000);
        }
        show(next);
        System.out.println("--- the app is started again");
        run();
    }

    /** From SplashActivity, follows every screen the app opens; returns the last. */
    private static Activity run() {
        Activity screen = Session.splash();
        System.out.println("screen: " + Screens.describe(screen));
        for (Activity next; (next = Screens.follow(screen, 5000)) != null; ) {
            screen = show(next);
        }
        return screen;
    }

    private static Activity show(Activity screen) {
        Screens.settle(1000);
        System.out.println("screen: " + Screens.describe(screen));
        if (screen instanceof HomeActivity) System.out.println("  drawer: " + Session.drawerTexts(screen));
        return screen;
    }
}
