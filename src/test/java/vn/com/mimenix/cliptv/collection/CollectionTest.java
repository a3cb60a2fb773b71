/*
 * Robolectric tests that open a collection in two ways, from a home slide and from the home list's
 * Collections row, and wait until the collection screen shows its seeded titles. Each test leaves
 * its screens for the @After hook to close, so the next test starts with no open activity.
 */
package vn.com.mimenix.cliptv.collection;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.Viewer;
import vn.com.mimenix.cliptv.home.HomeActivity;

/** A collection opens from home with its title and items. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void collectionOpensWithItsItems() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.tapSlide(home, "Family night");
        Activity collection = Screens.follow(home, 3000);
        // Waits for the last item title before reading the texts, because the items arrive after
        // the screen starts; the wait is bounded at 5000 ms.
        Screens.waitUntil(() -> Viewer.has(Viewer.root(collection), "Dili Kitchen"), 5000);
        List<String> texts = Screens.texts(collection);
        assertTrue(texts.toString(), texts.contains("Family night") && texts.contains("Laughing Waves")
                && texts.contains("Harbour Lights") && texts.contains("Dili Kitchen"));
    }

    @Test
    public void collectionsRowOpensTheCollection() {
        HomeActivity home = Viewer.homeFromStart(Backend.reset().store);
        while (Screens.nextStarted() != null) ;
        Viewer.scrollTo(Viewer.root(home), "Collections");
        Viewer.tapItem(home.findViewById(R.id.listhome), "Family night");
        Activity collection = Screens.follow(home, 3000);
        // The row tap must start the collection screen itself, not another screen of the same
        // kind.
        assertTrue(String.valueOf(collection), collection instanceof CollectionActivity);
        assertTrue(Screens.waitUntil(() -> Viewer.has(Viewer.root(collection), "Laughing Waves"), 5000));
    }
}
