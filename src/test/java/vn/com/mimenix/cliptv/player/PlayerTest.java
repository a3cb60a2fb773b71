/*
 * These Robolectric tests drive the film player from a film's detail screen and check which screen
 * each account state leads to. play() launches the detail screen for a film id, waits for it to
 * load, taps play and returns the activity that tap starts. warning() reads the next started
 * intent and checks which class it targets. An account with an active package gets a player that
 * ends on its no-signal view. An expired package, a cancelled one and one with too many devices
 * each start a warning screen that carries an error code.
 */
package vn.com.mimenix.cliptv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.home.DeviceNotAllowedWarningActivity;
import vn.com.mimenix.cliptv.home.PaymentExpiredOrCancelWaringActivity;

/** The film player requests the stream; the gate's answers lead to their screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** The film's detail screen, as a tap on it opens it, and the player its play button opens. */
    static Activity play(int filmId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class);
        // The film id is passed under this literal extra key, spaces included.
        open.putExtra("id category detail", filmId);
        Activity detail = Screens.launch(FilmDetailActivity.class, open);
        // Waits up to 5000 ms for the "Trailer" text, so the play tap lands on a loaded detail
        // screen.
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Trailer"), 5000);
        detail.findViewById(R.id.play).performClick();
        Activity player = Screens.follow(detail, 3000);
        // Gives the player 1500 ms to make its first requests before the test reads its state.
        Screens.settle(1500);
        return player;
    }

    static Intent warning(Class<?> screen) {
        Intent next = Screens.nextStarted();
        // Compares class names with a null fallback, so a missing start fails the assertion with
        // the expected name instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    @After
    public void close() {
        // Closes every screen the test opened, so each test starts with none open.
        Screens.closeAll();
    }

    @Test
    public void validPackageReachesTheSdkWhichRefuses() {
        Viewer.logIn(true);
        Activity player = play(101);
        View noSignal = player.findViewById(R.id.img_no_signal);
        // the SDK refuses every try; the player retries, then shows the no-signal view with its retry button
        for (int i = 0; i < 120 && noSignal.getVisibility() != View.VISIBLE; i++) {
            Screens.pass(10000);
            Screens.settle(20);
        }
        assertEquals(View.VISIBLE, noSignal.getVisibility());
        assertTrue(Screens.texts(player).contains("Retry"));
    }

    @Test
    public void expiredPackageOpensTheWarning() {
        Viewer.logIn(false);
        Activity player = play(101);
        // The default of 0 makes a missing CODE_ERROR extra fail against 405 rather than pass by
        // accident.
        assertEquals(405, warning(PaymentExpiredOrCancelWaringActivity.class).getIntExtra("CODE_ERROR", 0));
        assertTrue(player.isFinishing());
    }

    @Test
    public void cancelledPackageAndTooManyDevicesHaveTheirScreens() {
        Store.Account account = Viewer.logIn(true);
        // The account object from logIn is changed in place before play() runs, so the player sees
        // the new status.
        account.packageStatus = "cancelled";
        play(101);
        assertEquals(406, warning(PaymentExpiredOrCancelWaringActivity.class).getIntExtra("CODE_ERROR", 0));

        // Setting the status back to active means the second warning comes from the three added
        // devices alone.
        account.packageStatus = "active";
        account.devices.add("tv-1");
        account.devices.add("tv-2");
        account.devices.add("tv-3");
        play(101);
        Intent devices = warning(DeviceNotAllowedWarningActivity.class);
        assertEquals(110, devices.getIntExtra("CODE_ERROR", 0));
        // The warning's data extra lists the devices, so it must include the last one added.
        assertTrue(devices.getStringExtra(BundleKeys.data).contains("tv-3"));
    }
}
