/*
 * These tests open a show's detail screen by tapping home's "Dili Kitchen" slide and waiting for
 * its description. They check the listed seasons and episodes, and that an episode or the header's
 * play button starts the film player with the right card. They check that share sends the show's
 * link once, and that a dislike vote reaches the server.
 */
package vn.com.mimenix.cliptv.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;

/** A show's detail from home with its seasons and episodes; an episode plays; the vote. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {

    static Activity open(HomeActivity home) {
        Viewer.tapSlide(home, "Dili Kitchen");
        Activity detail = Screens.follow(home, 3000);
        // Waits up to 5000 ms for the description, then settles 1000 ms so the season and episode
        // lists are filled.
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Home cooks cook for the island."), 5000);
        Screens.settle(1000);
        return detail;
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void showListsSeasonsAndEpisodesAndPlaysOne() {
        Store.Account account = Viewer.logIn(true);
        // an episode watched before: the header names it
        account.history.put(2312, 600);
        Activity detail = open(Viewer.home());
        List<String> texts = Viewer.allTexts(detail);
        // The texts are the failure message, so a missing title shows what the screen listed.
        assertTrue(texts.toString(), texts.contains("Dili Kitchen") && texts.contains("Programme 2")
                && texts.contains("Season 1 - Programme 2") && texts.contains("Season 2 - Programme 1"));
        Viewer.tapItem(Viewer.root(detail), "Season 1 - Programme 2");
        Intent play = Screens.nextStarted();
        assertEquals(FilmPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The card carries the tapped episode's id, 2312, the same key that was put in the
        // history.
        assertEquals(2312, ((Card) play.getSerializableExtra("BUNDER_CARD")).getId());

        // the header's play and share act once, for this show
        detail.findViewById(R.id.play).performClick();
        // The header's play sends the show's id, 201, which the card reads through getIDFilm
        // rather than getId.
        assertEquals(201, ((Card) Screens.nextStarted().getSerializableExtra("BUNDER_CARD")).getIDFilm());
        // A null here means the header's play started exactly one screen.
        assertNull(Screens.nextStarted());
        detail.findViewById(R.id.btn_share).performClick();
        Screens.settle(500);
        // The shared text is the show's share link, which ends in its id 201.
        assertEquals("http://127.0.0.1:18080/share/show/201", Screens.nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void dislikeReachesTheServer() {
        Viewer.logIn(true);
        Activity detail = open(Viewer.home());
        // The vote is cast through the view showing the disk_vote drawable.
        Viewer.vote(detail, R.drawable.disk_vote);
        // Polls the server's vote for show 201 of type SHOW for up to 5000 ms, until it answers
        // DISLIKE.
        assertTrue(Screens.waitUntil(() -> "DISLIKE".equals(
                ClipApplication.getEndPoints().checkVote(201, "SHOW").toBlocking().first().getData()), 5000));
    }
}
