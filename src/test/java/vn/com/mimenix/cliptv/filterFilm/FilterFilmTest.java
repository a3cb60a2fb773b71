/*
 * Drives the films category to its genre filter and checks that filtering on one genre leaves only
 * that genre's films on the filter screen. The test logs in a member with a package, opens "Films"
 * from the drawer and follows the filter button to the screen it starts. The genre is chosen in a
 * popup window, and the filter is then applied with "Filter films".
 */
package vn.com.mimenix.cliptv.filterFilm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.home.HomeActivity;

/** The genre filter, opened from the films category, narrows the films. */
@RunWith(RobolectricTestRunner.class)
public class FilterFilmTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void genreFilterNarrowsTheFilms() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.openMenu(home, "Films");
        home.findViewById(R.id.btn_filter_film).performClick();
        Activity filter = Screens.follow(home, 3000);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(filter), "Genre"), 5000);
        Viewer.tap(Viewer.root(filter), "Genre");
        // The popup is not under the filter screen's decor view, so the application's latest popup
        // is fetched and its rows are searched from its own content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Viewer.tap(popup.getContentView(), "Drama");
        assertTrue(Viewer.tap(Viewer.root(filter), "Filter films"));
        Screens.waitUntil(() -> Viewer.has(Viewer.root(filter), "Harbour Lights"), 5000);
        List<String> texts = Screens.texts(filter);
        // Drama: The Long Road and Harbour Lights; not the comedies
        assertTrue(texts.toString(), texts.contains("The Long Road") && texts.contains("Harbour Lights")
                && !texts.contains("Laughing Waves") && !texts.contains("Rice and Thunder"));
    }
}
