package vn.com.mimenix.cliptv.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.show.ShowDetailActivity;

/** Jobs 6 and 7: the home feed shows the catalogue and a tap opens the screen of the item's type. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Intent started(Class<?> screen) {
        Intent next = Screens.nextStarted();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeRowsShowCatalogueItems() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        List<String> texts = Viewer.allTexts(home);
        for (String t : new String[]{"Featured films", "Shows", "Dili Kitchen", "Collections", "Family night", "Clips", "Goal of the week"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
    }

    @Test
    public void tapOpensTheScreenOfItsType() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        while (Screens.nextStarted() != null) ;

        Viewer.tapSlide(home, "The Long Road");
        assertEquals(101, started(FilmDetailActivity.class).getIntExtra("id category detail", 0));
        Viewer.tapSlide(home, "Dili Kitchen");
        assertEquals(201, started(ShowDetailActivity.class).getIntExtra("id category detail", 0));
        Viewer.tapSlide(home, "Family night");
        assertEquals(301, started(CollectionActivity.class).getBundleExtra(BundleKeys.bundleCollectionDataPassing).getInt(BundleKeys.bundleCollectionListId));
        Viewer.tapSlide(home, "Start here");
        assertEquals(401, started(ListActivity.class).getBundleExtra(BundleKeys.bundleListSubCollection).getInt(BundleKeys.typeListId));

        Viewer.tapItem(Viewer.root(home), "Goal of the week");
        Card clip = (Card) started(FilmPlayerActivity.class).getSerializableExtra("BUNDER_CARD");
        assertEquals(3001, clip.getId());
        assertEquals(Type.CLIP, clip.getDataType());

    }
}
