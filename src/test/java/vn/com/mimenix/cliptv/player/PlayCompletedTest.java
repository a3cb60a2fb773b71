package vn.com.mimenix.cliptv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.film.player.FilmSeriesPlayCompletedActivity;
import vn.com.mimenix.cliptv.film.player.FilmSinglePlayCompletedActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;

/** Job 20: after playback, the next episode or the suggestions, opened as the player opens them at the end. */
@RunWith(RobolectricTestRunner.class)
public class PlayCompletedTest {

    @Test
    public void singleFilmEndSuggestsOtherFilms() {
        Viewer.logIn(true);
        Intent end = new Intent(RuntimeEnvironment.getApplication(), FilmSinglePlayCompletedActivity.class);
        end.putExtra(BundleKeys.filmId, 101);
        Activity screen = Screens.launch(FilmSinglePlayCompletedActivity.class, end);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(screen), "Harbour Lights"), 5000);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && !texts.contains("The Long Road"));
    }

    @Test
    public void seriesEpisodeEndOffersTheNextOne() {
        Viewer.logIn(true);
        Clip episode = (Clip) ClipApplication.getEndPoints().clipDetail(1311).toBlocking().first().getData();
        Intent end = new Intent(RuntimeEnvironment.getApplication(), FilmSeriesPlayCompletedActivity.class);
        end.putExtra("BUNDER_CARD", episode);
        Activity screen = Screens.launch(FilmSeriesPlayCompletedActivity.class, end);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(screen), "Season 1 - Episode 2"), 5000);
        // the countdown runs out and the next episode plays
        Screens.pass(16000);
        Screens.settle(500);
        Intent next = Screens.nextStarted();
        assertEquals(FilmPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1312, ((Card) next.getSerializableExtra("BUNDER_CARD")).getId());
    }
}
