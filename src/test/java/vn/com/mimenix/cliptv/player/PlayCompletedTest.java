/*
 * Plays films from their detail screens and checks what happens when playback ends: a single film
 * opens suggestions without itself, a series episode opens an end screen whose countdown starts
 * the next episode, and a show's trailer shows a replay view. setUp logs in a member with a
 * package and starts the player SDK; tearDown closes the screens and stops it. playUntil advances
 * the clock until a condition holds, usually STARTED.
 */
package vn.com.mimenix.cliptv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branovex.android.player.Players;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.film.player.FilmSeriesPlayCompletedActivity;
import vn.com.mimenix.cliptv.film.player.FilmSinglePlayCompletedActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;

/** At the end of playback the player opens the next episode, the suggestions or the replay view. */
@RunWith(RobolectricTestRunner.class)
public class PlayCompletedTest {
    /**
     * True once an activity start is queued in Robolectric; peeking leaves it in the queue.
     */
    static final BooleanSupplier STARTED = () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;

    @Before
    public void setUp() {
        Viewer.logIn(true);
        // the player SDK started behind its licence check, as the player SDK's tests start it
        Players.startBehindLicenceCheck();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        Players.stop();
    }

    /** The detail screen that a tap on the home slide opens, its header in. */
    static Activity detail(HomeActivity home, String slide) {
        Viewer.tapSlide(home, slide);
        Activity detail = Screens.follow(home, 3000);
        // "Trailer" on screen is taken as the sign that the detail has loaded.
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Trailer"), 5000);
        return detail;
    }

    /** Lets the player's clock run until the condition holds (the backend's clips last 20 s). */
    static boolean playUntil(BooleanSupplier done) {
        // At most 60 rounds of 50 ms settling and 1000 ms of clock: up to 60 s of player time,
        // three times a 20 s clip.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Screens.settle(50);
            Screens.pass(1000);
        }
        // False when 60 rounds pass without the condition.
        return done.getAsBoolean();
    }

    @Test
    public void singleFilmEndSuggestsOtherFilms() {
        Activity detail = detail(Viewer.home(), "The Long Road");
        detail.findViewById(R.id.play).performClick();
        Activity player = Screens.follow(detail, 3000);
        assertTrue(playUntil(STARTED));
        Activity screen = Screens.follow(player, 1000);
        assertEquals(FilmSinglePlayCompletedActivity.class, screen.getClass());
        Screens.waitUntil(() -> Viewer.has(Viewer.root(screen), "Harbour Lights"), 5000);
        List<String> texts = Screens.texts(screen);
        // The ended film itself must not be among the suggestions.
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && !texts.contains("The Long Road"));
    }

    @Test
    public void aPauseDuringPlaybackStillOpensOneEndScreen() {
        Activity detail = detail(Viewer.home(), "The Long Road");
        detail.findViewById(R.id.play).performClick();
        Activity player = Screens.follow(detail, 3000);
        // Interrupted before playback, the player must still reach the end and start exactly one
        // end screen, so nothing further is queued after it.
        Screens.interrupt(player);
        assertTrue(playUntil(STARTED));
        assertEquals(FilmSinglePlayCompletedActivity.class, Screens.follow(player, 1000).getClass());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void theDefaultSubtitleShowsAtItsCueTime() {
        Activity detail = detail(Viewer.home(), "The Long Road");
        detail.findViewById(R.id.play).performClick();
        Activity player = Screens.follow(detail, 3000);
        // the film's default subtitle holds "Good evening." from 1 s to 4 s
        TextView subtitle = player.findViewById(R.id.offLine_subtitleText);
        // The cue lasts 3 s and each round moves the clock by 1 s, so at least one check falls
        // inside it.
        assertTrue(playUntil(() -> subtitle.getVisibility() == View.VISIBLE && "Good evening.".equals(subtitle.getText().toString().trim())));
    }

    @Test
    public void seriesEpisodeEndOffersTheNextOne() {
        Activity single = detail(Viewer.home(), "The Long Road");
        Viewer.tapItem(Viewer.root(single), "Harbour Lights");
        Activity series = Screens.follow(single, 3000);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(series), "Trailer"), 5000);
        series.findViewById(R.id.play).performClick();
        // one player, of the film on top: the detail under it is still on the event bus
        Activity player = Screens.follow(series, 3000);
        assertNull(Screens.nextStarted());
        // 1311 is the episode played; the countdown must later start 1312.
        assertEquals(1311, ((Card) player.getIntent().getSerializableExtra("BUNDER_CARD")).getId());

        assertTrue(playUntil(STARTED));
        Activity screen = Screens.follow(player, 1000);
        assertEquals(FilmSeriesPlayCompletedActivity.class, screen.getClass());
        Screens.waitUntil(() -> Viewer.has(Viewer.root(screen), "Season 1 - Episode 2"), 5000);
        // the countdown runs out and the next episode plays
        Screens.pass(16000);
        Screens.settle(500);
        Intent next = Screens.nextStarted();
        assertEquals(FilmPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1312, ((Card) next.getSerializableExtra("BUNDER_CARD")).getId());
    }

    @Test
    public void showTrailerEndOffersTheReplay() {
        Activity detail = detail(Viewer.home(), "Dili Kitchen");
        detail.findViewById(R.id.btn_trainer).performClick();
        Activity player = Screens.follow(detail, 3000);
        View replay = player.findViewById(R.id.rlReplay);
        assertTrue(playUntil(() -> replay.getVisibility() == View.VISIBLE));
        // The replay view shows on the player itself and no other screen starts.
        assertNull(Screens.nextStarted());
    }
}
