package vn.com.mimenix.cliptv.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;

/** Job 15: a show's detail from home with its seasons and episodes; an episode plays. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {

    @Test
    public void showListsSeasonsAndEpisodesAndPlaysOne() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.tapSlide(home, "Dili Kitchen");
        Activity detail = Screens.follow(home, 3000);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Home cooks cook for the island."), 5000);
        Screens.settle(1000);
        List<String> texts = Viewer.allTexts(detail);
        assertTrue(texts.toString(), texts.contains("Dili Kitchen") && texts.contains("Season 1 - Programme 2") && texts.contains("Season 2 - Programme 1"));
        Viewer.tapItem(Viewer.root(detail), "Season 1 - Programme 2");
        Intent play = Screens.nextStarted();
        assertEquals(FilmPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2312, ((Card) play.getSerializableExtra("BUNDER_CARD")).getId());
    }
}
