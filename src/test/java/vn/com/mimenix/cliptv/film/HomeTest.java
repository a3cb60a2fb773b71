/*
 * Robolectric tests of the home feed against the seeded backend. The rows show catalogue titles,
 * and a tap on a slide or item starts the screen of its type with its id in the intent. A tablet
 * banner keeps its favourite label when the server refuses the change, and retry shows the home
 * once the network returns. Rows recycled while scrolling keep their own items, and a row title
 * opens its show-all page. The started helper pops one start intent and checks its target class.
 */
package vn.com.mimenix.cliptv.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vn.vega.widget.RecyclerViewWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.ShowAllDetailFragment;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.show.ShowDetailActivity;

/** The home feed shows the catalogue and a tap opens the screen of the item's type. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Intent started(Class<?> screen) {
        Intent next = Screens.nextStarted();
        // A missing intent is compared as null, so the test fails with an assertion message rather
        // than a NullPointerException; the intent is returned for its extras to be read.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void homeRowsShowCatalogueItems() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        List<String> texts = Viewer.allTexts(home);
        // Each text, from section titles to items of shows, collections and clips, must appear
        // somewhere on the home.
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
        // Collection and list ids travel inside bundles under BundleKeys, while the detail screens
        // take a plain int extra.
        assertEquals(301, started(CollectionActivity.class).getBundleExtra(BundleKeys.bundleCollectionDataPassing).getInt(BundleKeys.bundleCollectionListId));
        Viewer.tapSlide(home, "Start here");
        assertEquals(401, started(ListActivity.class).getBundleExtra(BundleKeys.bundleListSubCollection).getInt(BundleKeys.typeListId));

        Viewer.tapItem(Viewer.root(home), "Goal of the week");
        // A clip item goes straight to the player with its Card, of type CLIP.
        Card clip = (Card) started(FilmPlayerActivity.class).getSerializableExtra("BUNDER_CARD");
        assertEquals(3001, clip.getId());
        assertEquals(Type.CLIP, clip.getDataType());

    }

    /** On a tablet the banner's favourite button keeps its state when the server refuses the change. */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void aRefusedBannerFavouriteKeepsItsButton() {
        Store.Account viewer = Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        // turnToSlide brings the Dili Kitchen slide into view, and its favourite button starts
        // visible and reading "like".
        TextView favourite = Viewer.turnToSlide(home, "Dili Kitchen").findViewById(R.id.btn_favorite);
        assertEquals(View.VISIBLE, favourite.getVisibility());
        assertEquals(home.getString(R.string.like), favourite.getText().toString());
        // the account signs this device out elsewhere, so the server refuses the request
        synchronized (viewer) {
            viewer.devices.clear();
        }
        favourite.performClick();
        Screens.settle(500);
        // After the refused request, the label must still read "like".
        assertEquals(home.getString(R.string.like), favourite.getText().toString());
    }

    @Test
    public void retryOnceTheConnectionIsBackShowsTheHome() {
        Viewer.logIn(true);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the home opens on its retry view; the saved network info is put
        // back before retry is pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = Viewer.home();
        assertTrue(home.findViewById(R.id.btn_retry).isShown());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.findViewById(R.id.btn_retry).performClick();
        Screens.settle(500);
        // Once retry succeeds with the network back, the retry button is no longer shown.
        assertFalse(home.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void rowsKeepTheirOwnItemsAfterScrolling() {
        Store store = Backend.reset().store;
        // rows of one's own: more landscape rows than the screen holds
        String[][] rows = {{"Shows", "Dili Kitchen"}, {"Collections", "Family night"}, {"Clips", "Goal of the week"},
                {"Music", "Street music in Baucau"}, {"Crafts", "How to tie a tais"}, {"Sea", "Reef Watch"}};
        // Three landscape rows are added to the store's home data before the home starts, so six
        // rows hold the titles listed above.
        JsonArray home = store.data("home").getAsJsonObject().getAsJsonArray("rows");
        home.add(JsonParser.parseString("{title: Music, topic_id: music, image_display_type: IMAGE_LANDSCAPE, items: [{type: CLIP, id: 3002}]}"));
        home.add(JsonParser.parseString("{title: Crafts, topic_id: crafts, image_display_type: IMAGE_LANDSCAPE, items: [{type: CLIP, id: 3003}]}"));
        home.add(JsonParser.parseString("{title: Sea, topic_id: sea, image_display_type: IMAGE_LANDSCAPE, items: [{type: SHOW, id: 202}]}"));
        RecyclerView list = ((RecyclerViewWrapper) Viewer.homeFromStart(store).findViewById(R.id.listhome)).getRecyclerView();
        // last is the final adapter position; steps 0 to last scroll down, step last+1 maps back
        // to 0, and the rest scroll down again. With last = 8, step 9 goes to 0 and step 17 goes
        // to 8.
        int last = list.getAdapter().getItemCount() - 1;
        // down a row at a time, back to the top at once, down again: holders of rows gone by are bound to the rows coming in
        for (int step = 0; step <= 2 * last + 1; step++) {
            list.scrollToPosition(step <= last ? step : step - last - 1);
            Screens.settle(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.tvTitleCategoryFilm);
                List<String> texts = Screens.texts(list.getChildAt(c));
                for (String[] row : rows) {
                    // Only children whose title matches one of the six rows are checked; other
                    // holders are skipped.
                    if (title == null || !row[0].equals(title.getText().toString())) continue;
                    // A row must hold its own item and none of the other rows' items; other == row
                    // compares the arrays by identity.
                    for (String[] other : rows) assertEquals(texts.toString(), other == row, texts.contains(other[1]));
                }
            }
        }
    }

    @Test
    public void rowTitleShowsAllTheRowsItems() {
        HomeActivity home = Viewer.homeFromStart(Backend.reset().store);
        Viewer.scrollTo(Viewer.root(home), "Clips");
        assertTrue(Viewer.tap(home.findViewById(R.id.listhome), "Clips"));
        // The show-all page replaces the home content in container_home.
        Fragment all = home.getSupportFragmentManager().findFragmentById(R.id.container_home);
        assertTrue(String.valueOf(all), all instanceof ShowAllDetailFragment);
        List<String> texts = Screens.texts(all.getView());
        // All three clips of the row must be listed on the show-all page.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Goal of the week", "Street music in Baucau", "How to tie a tais")));
    }
}
