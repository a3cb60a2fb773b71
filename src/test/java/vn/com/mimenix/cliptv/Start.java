package vn.com.mimenix.cliptv;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import vn.com.mimenix.cliptv.splash.SplashActivity;

/**
 * The start (README): boots ClipApplication and SplashActivity in Robolectric with the backend
 * stand-in running, lets the splash delay pass and prints each screen that comes up.
 * Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Backend.start();
        Activity screen = Screens.launch(SplashActivity.class);
        System.out.println("screen: " + Screens.describe(screen));
        Screens.pass(2000);
        for (Activity next; (next = Screens.follow(screen, 5000)) != null; ) {
            screen = next;
            Screens.settle(1000);
            System.out.println("screen: " + Screens.describe(screen));
        }
    }
}
