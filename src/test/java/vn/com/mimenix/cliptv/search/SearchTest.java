/*
 * These tests open search by clicking home's btn_close view and following the activity that click
 * starts. type() writes a query into whichever query field is current and returns the texts of the
 * fragment in R.id.container_search. They check that matches and the empty message show, and that
 * going back during the search delay finishes the screen. They also check that the Videos tab
 * lists clips that open the film player, and that an update push tapped after an interruption
 * shows its dialog. Every screen is closed after each test.
 */
package vn.com.mimenix.cliptv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;

/**
 * Search from home shows the matches; no match and an empty query show the empty state. An update
 * push shows on the search after it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types into the search field on top (the result list's own field once it shows). */
    static List<String> type(Activity search, String text) {
        // Before any results show, the container holds no fragment, and the field on the activity
        // is used instead.
        android.support.v4.app.Fragment results = ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.container_search);
        EditText field = results != null ? results.getView().findViewById(R.id.edt_text_query) : search.findViewById(R.id.edt_text_query);
        field.setText(text);
        // Moving the clock 300 ms lets the delayed search on the new text run; settling then lets
        // its answer be drawn.
        Screens.pass(300);
        Screens.settle(1500);
        // The fragment is looked up again after typing because typing can replace it; a null
        // lookup here would throw rather than return no texts.
        return Screens.texts(((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.container_search).getView());
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void searchShowsMatchesAndTheirEmptyStates() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        home.findViewById(R.id.btn_close).performClick();
        Activity search = Screens.follow(home, 3000);

        List<String> texts = type(search, "long");
        // The texts are the failure message, so a wrong result list shows what was actually
        // listed.
        assertTrue(texts.toString(), texts.contains("The Long Road") && !texts.contains("Harbour Lights"));
        // The empty message is read from resources rather than written out, so it follows the
        // app's string.
        String empty = search.getString(R.string.empty_message);
        assertTrue(type(search, "zzzz").contains(empty));
        // An empty query shows the same empty message as a query with no match.
        assertTrue(type(search, "").contains(empty));

        type(search, "harbour");
        Viewer.tapItem(Viewer.root(search), "Harbour Lights");
        // Tapping a film result starts FilmDetailActivity.
        assertEquals(FilmDetailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingTheResultsRightAfterTypingEndsTheirSearch() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        home.findViewById(R.id.btn_close).performClick();
        Activity search = Screens.follow(home, 3000);
        type(search, "long");
        // The results fragment's own field is used, because the activity's field is not the one
        // shown once results are up.
        View results = ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.container_search).getView();
        ((EditText) results.findViewById(R.id.edt_text_query)).setText("harbour");
        // back within the search delay; the screen then closes as it does on a device
        results.findViewById(R.id.btn_back).performClick();
        // Back pressed before the delay runs out still finishes the search screen.
        assertTrue(search.isFinishing());
        Screens.closeAll();
        // The clock passes the 300 ms delay after the screens are closed, so any pending search
        // runs inside this test against a closed screen.
        Screens.pass(300);
    }

    @Test
    public void videosTabListsTheMatchingClips() {
        // This test starts from the app's start with a reset store instead of logging in.
        HomeActivity home = Viewer.homeFromStart(Backend.reset().store);
        while (Screens.nextStarted() != null) ;
        home.findViewById(R.id.btn_close).performClick();
        Activity search = Screens.follow(home, 3000);
        // The query "tais" must produce a result list that offers a Videos tab.
        assertTrue(type(search, "tais").contains("Videos"));
        assertTrue(Viewer.tap(Viewer.root(search), "Videos"));
        Screens.settle(1500);
        android.support.v4.app.Fragment videos = ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.container_search);
        // The failure message names the fragment actually found in the container.
        assertTrue(String.valueOf(videos), videos instanceof ResultSearachDetailFragment);
        Viewer.tapItem(videos.getView(), "How to tie a tais");
        // Tapping a clip goes straight to FilmPlayerActivity, not to a detail screen.
        assertEquals(FilmPlayerActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** An update push tapped after the user left the search and came back shows its notice on the search. */
    @Test
    public void updatePushShowsOnTheSearchAfterItResumes() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        home.findViewById(R.id.btn_close).performClick();
        Activity search = Screens.follow(home, 3000);
        // The search is interrupted before the push is tapped, so the notice can only show once
        // the screen resumes.
        Screens.interrupt(search);
        Viewer.tapUpdatePush("Version 2 is out");
        Screens.settle(200);
        // The latest dialog attached to the search must exist and carry the push's text.
        Dialog notice = Viewer.latestDialogOn(search);
        assertNotNull(notice);
        assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
    }
}
