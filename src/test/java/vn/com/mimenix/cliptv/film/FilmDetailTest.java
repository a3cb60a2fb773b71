/*
 * Robolectric tests of the film detail screen against the local backend store. They open it from a
 * home slide, or by an intent with the film id under "id category detail", wait for its content,
 * then press its buttons and check the intent started, the server account or the dialog shown.
 * Screens.nextStarted pops the next start intent, so tests assert both the intent they expect and
 * a null after it, proving one action starts one screen while several details stay on the event
 * bus. The helpers openFilm, playedCard, suggestion and shared bundle these steps for reuse.
 */
package vn.com.mimenix.cliptv.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;


import java.util.List;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;

/** A film's detail from home, its seasons and episodes, trailer, vote and favourite. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {

    /**
     * Taps the named home slide, follows to the screen it starts and waits up to 5 s for
     * "Trailer", which marks the detail as loaded.
     */
    static Activity openFilm(HomeActivity home, String slide) {
        Viewer.tapSlide(home, slide);
        Activity detail = Screens.follow(home, 3000);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Trailer"), 5000);
        return detail;
    }

    static Card playedCard() {
        // Pops the next start intent, asserts that it targets the player and returns the Card
        // passed under "BUNDER_CARD"; with no intent the call fails on a null.
        Intent play = Screens.nextStarted();
        assertEquals(FilmPlayerActivity.class.getName(), play.getComponent().getClassName());
        return (Card) play.getSerializableExtra("BUNDER_CARD");
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void singleFilmShowsItsDataAndPlaysItsClipOrTrailer() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Activity detail = openFilm(home, "The Long Road");
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("A driver crosses the island in one night.") && texts.contains("Ana Soares"));

        // Play must start the film's own clip, 1101; the trailer button must start clip 1901,
        // flagged as a trailer.
        detail.findViewById(R.id.play).performClick();

        assertEquals(1101, playedCard().getId());
        detail.findViewById(R.id.btn_trainer).performClick();
        Card trailer = playedCard();
        assertEquals(1901, trailer.getId());
        assertTrue(trailer.isTrailer());

        // share sends the film's link
        detail.findViewById(R.id.btn_share).performClick();
        // The settle lets the share action post its intent before the intent is read.
        Screens.settle(500);
        Intent share = Screens.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the film id, 101.
        assertEquals("http://127.0.0.1:18080/share/film/101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seriesListsSeasonsAndEpisodesAndPlaysOne() {
        Store.Account account = Viewer.logIn(true);
        // A history entry for clip 1312 makes that episode the one the header names as watched
        // before.
        account.history.put(1312, 600);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class);
        // Opens series 103 straight from an intent with the id extra, without going through home.
        open.putExtra("id category detail", 103);
        Activity detail = Screens.launch(FilmDetailActivity.class, open);
        Screens.waitUntil(() -> Viewer.allTexts(detail).contains("Season 1 - Episode 3"), 5000);
        List<String> texts = Viewer.allTexts(detail);
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Season 1") && texts.contains("Season 1 - Episode 3"));
        // the episode watched before, in the header
        assertEquals("Season 1 - Episode 2", ((TextView) detail.findViewById(R.id.tv_curren_title_film)).getText().toString());
        Viewer.tapItem(Viewer.root(detail), "Season 1 - Episode 2");
        assertEquals(1312, playedCard().getId());

        // the season's page of all episodes plays one once, though the detail behind it is on the event bus
        detail.findViewById(R.id.tv_show_all_section).performClick();
        // The "show all" view disappearing marks the season's page of all episodes as shown.
        Screens.waitUntil(() -> detail.findViewById(R.id.tv_show_all_section) == null && Viewer.has(Viewer.root(detail), "Season 1 - Episode 3"), 5000);
        Viewer.tapItem(Viewer.root(detail), "Season 1 - Episode 3");
        assertEquals(1313, playedCard().getId());
        // No second start: the detail underneath must not react to the same tap.
        assertNull(Screens.nextStarted());
    }

    /** The episodes beside the player list one watched whose length the server gives as 0, and a tap plays it. */
    @Test
    public void playerEpisodesListAWatchedEpisodeOfUnknownLength() {
        Store.Account account = Viewer.logIn(true);
        account.history.put(1311, 600);
        // Sets clip 1311's duration to 0 in the store before the detail loads, so the episode
        // arrives with a length of 0.
        for (JsonElement clip : Backend.start().store.data("clips").getAsJsonArray()) {
            if (clip.getAsJsonObject().get("id").getAsInt() == 1311) clip.getAsJsonObject().addProperty("duration", 0);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class);
        open.putExtra("id category detail", 103);
        Activity detail = Screens.launch(FilmDetailActivity.class, open);
        Screens.waitUntil(() -> Viewer.allTexts(detail).contains("Season 1 - Episode 3"), 5000);
        Viewer.tapItem(Viewer.root(detail), "Season 1 - Episode 2");
        Activity player = Screens.follow(detail, 3000);
        View episodes = player.findViewById(R.id.fragment_relate_video);
        // Waits for a RecyclerView inside the related-video fragment whose adapter holds three
        // items, the season's three episodes.
        Screens.waitUntil(() -> !Viewer.views(episodes, false, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() == 3).isEmpty(), 5000);
        // Opens the season panel before the episode tap, with a short settle for it to show.
        player.findViewById(R.id.btn_season).performClick();
        Screens.settle(300);
        Viewer.tapItem(episodes, "Season 1 - Episode 1");
        // The player's text switches to season and episode once the tapped episode plays.
        assertTrue(Screens.waitUntil(() -> Screens.texts(player).contains("Season 1: Season 1 - Episode 1"), 5000));
    }

    /** A series whose seasons have not come yet still shows its detail: title and trailer. */
    @Test
    public void seriesWithoutSeasonsShowsItsDetail() {
        Viewer.logIn(true);
        // Deep-copies the third film (index 2) so the store's own entry keeps its seasons; only
        // the copy gets a new id and title and loses "seasons".
        JsonObject film = Backend.start().store.data("films").getAsJsonArray().get(2).getAsJsonObject().deepCopy();
        film.addProperty("id", 105);
        film.addProperty("title", "Quiet Coast");
        film.remove("seasons");
        Backend.start().store.data("films").getAsJsonArray().add(film);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class);
        open.putExtra("id category detail", 105);
        Activity detail = Screens.launch(FilmDetailActivity.class, open);
        assertTrue(Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Trailer"), 5000));
        assertTrue(Viewer.allTexts(detail).toString(), Viewer.allTexts(detail).contains("Quiet Coast"));
    }

    /** An update push tapped after the user left the detail and came back shows its notice there. */
    @Test
    public void updatePushShowsOnTheDetailAfterItResumes() {
        Viewer.logIn(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class).putExtra("id category detail", 101);
        // Builds the activity with Robolectric directly and runs setup, so the test drives every
        // lifecycle step itself.
        ActivityController<FilmDetailActivity> detail = Robolectric.buildActivity(FilmDetailActivity.class, open).setup();
        try {
            // the user switches to another app and back
            detail.pause().stop().restart().start().resume();
            // The push is tapped only after the resume, so the notice shows the resumed detail
            // still reacts to it.
            Viewer.tapUpdatePush("Version 2 is out");
            Screens.settle(200);
            // Takes the latest dialog Robolectric recorded and checks its message is the push
            // text.
            Dialog notice = ShadowDialog.getLatestDialog();
            assertNotNull(notice);
            assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
        } finally {
            // Tears the activity down in finally, so a failed assertion leaves no live detail
            // behind for later tests.
            detail.pause().stop().destroy();
        }
    }

    /** An update push tapped after the player was covered and uncovered shows its notice on the player. */
    @Test
    public void updatePushShowsOnThePlayerAfterItResumes() {
        Viewer.logIn(true);
        Activity detail = openFilm(Viewer.home(), "The Long Road");
        detail.findViewById(R.id.play).performClick();
        Activity player = Screens.follow(detail, 3000);
        // Screens.interrupt is the step that covers and uncovers the player before the push
        // arrives.
        Screens.interrupt(player);
        Viewer.tapUpdatePush("Version 2 is out");
        Screens.settle(200);
        // the detail below has its own receiver: only a notice over the player counts
        Dialog notice = Viewer.latestDialogOn(player);
        assertNotNull(notice);
        assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
    }

    /** Opens the detail of a suggestion on the detail, as a tap on it does. */
    static Activity suggestion(Activity detail, String title) {
        Viewer.tapItem(Viewer.root(detail), title);
        Activity top = Screens.follow(detail, 3000);
        // Waiting for "Trailer" makes sure the new detail has loaded before the caller uses it.
        Screens.waitUntil(() -> Viewer.has(Viewer.root(top), "Trailer"), 5000);
        return top;
    }

    /** Share on the detail: one share, though the details below are still on the event bus. */
    static String shared(Activity detail) {
        detail.findViewById(R.id.btn_share).performClick();
        Screens.settle(500);
        Intent share = Screens.nextStarted();
        // A second intent would mean a detail below the top one shared as well.
        assertNull(Screens.nextStarted());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * A detail opened from another's suggestion acts once, for its own film: its share, a tap on
     * its suggestion (one detail opens) and a tap on its episode (one player starts).
     */
    @Test
    public void detailOpenedFromAnotherActsOnlyForItsOwnFilms() {
        Viewer.logIn(true);
        Activity single = openFilm(Viewer.home(), "The Long Road");
        Activity waves = suggestion(single, "Laughing Waves");
        // The detail opened from a suggestion must share its own film, 102, not the film below it.
        assertEquals("http://127.0.0.1:18080/share/film/102", shared(waves));
        Viewer.tapItem(Viewer.root(waves), "The Long Road");
        Intent open = Screens.nextStarted();
        assertEquals(FilmDetailActivity.class.getName(), open.getComponent().getClassName());
        // Tapping "The Long Road" among the suggestions must open film 101's detail exactly once.
        assertEquals(101, open.getIntExtra("id category detail", 0));
        assertNull(Screens.nextStarted());

        // Two hops, through the series detail and then its suggestion, so two details lie beneath
        // the one under test.
        Activity rice = suggestion(suggestion(single, "Harbour Lights"), "Rice and Thunder");
        assertEquals("http://127.0.0.1:18080/share/film/104", shared(rice));
        Screens.waitUntil(() -> Viewer.allTexts(rice).contains("Season 1 - Episode 2"), 5000);
        Viewer.tapItem(Viewer.root(rice), "Season 1 - Episode 2");
        // The tapped episode must play the top series' clip 1412, with nothing else started.
        assertEquals(1412, playedCard().getId());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void likeAndFavouriteChangeServerState() {
        Store.Account account = Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Activity detail = openFilm(home, "The Long Road");

        detail.findViewById(R.id.btn_like).performClick();
        // Like adds film 101 to the account's FILM set; getOrDefault keeps the check from failing
        // on a null before the set exists.
        Screens.waitUntil(() -> account.favourites.getOrDefault("FILM", Collections.emptySet()).contains(101), 3000);
        assertTrue(account.favourites.get("FILM").contains(101));

        // The vote is read back from the endpoint with a blocking call, retried until it reports
        // LIKE.
        Viewer.vote(detail, R.drawable.ic_like_vote);
        assertTrue(Screens.waitUntil(() -> "LIKE".equals(
                ClipApplication.getEndPoints().checkVote(101, "FILM").toBlocking().first().getData()), 5000));
    }

    /** Opening a series the member voted for leaves the vote on the server. */
    @Test
    public void seriesDetailKeepsTheMembersVote() {
        Viewer.logIn(true);
        // The vote is cast on the server before the detail opens, so the test shows that loading
        // the detail leaves it as it is.
        ClipApplication.getEndPoints().voteFilm(103, "FILM", "LIKE").toBlocking().first();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class);
        open.putExtra("id category detail", 103);
        Activity detail = Screens.launch(FilmDetailActivity.class, open);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(detail), "Harbour Lights"), 5000);
        // An extra second allows for any vote request sent after the load, before the vote is read
        // back.
        Screens.settle(1000);
        assertEquals("LIKE", ClipApplication.getEndPoints().checkVote(103, "FILM").toBlocking().first().getData());
    }

    @Test
    public void watchedPartShowsOnTheDetail() {
        Store.Account account = Viewer.logIn(true);
        // 600 stored for clip 1101 shows on the detail as "10:00", that is 600 seconds as minutes
        // and seconds.
        account.history.put(1101, 600);
        HomeActivity home = Viewer.home();
        Activity detail = openFilm(home, "The Long Road");
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("10:00"));
    }
}
