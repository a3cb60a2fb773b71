package vn.com.mimenix.cliptv.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.home.HomeActivity;

/** A curated list opens from home with its items, and an item opens; an update push shows on it after it resumes. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void listOpensWithItsItems() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.tapSlide(home, "Start here");
        Activity list = Screens.follow(home, 3000);
        Screens.waitUntil(() -> Viewer.has(Viewer.root(list), "Reef Watch"), 5000);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("Start here") && texts.contains("The Long Road")
                && texts.contains("Goal of the week") && texts.contains("Timor News 24"));
        Viewer.tapItem(Viewer.root(list), "The Long Road");
        assertEquals(FilmDetailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** An update push tapped after the user left the list and came back shows its notice on the list. */
    @Test
    public void updatePushShowsOnTheListAfterItResumes() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.tapSlide(home, "Start here");
        Activity list = Screens.follow(home, 3000);
        Screens.interrupt(list);
        Viewer.tapUpdatePush("Version 2 is out");
        Screens.settle(200);
        Dialog notice = Viewer.latestDialogOn(list);
        assertNotNull(notice);
        assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
    }
}
