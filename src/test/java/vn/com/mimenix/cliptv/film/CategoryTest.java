/*
 * Robolectric tests that open a drawer menu on the home, pick a tab and read the texts of the page
 * the tab pager shows. The page fragment is fetched through the pager adapter at its current
 * index, and Screens.settle gives the page time to load before its texts are read.
 */
package vn.com.mimenix.cliptv.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.clip.ClipFragment;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

/** A drawer category opens with its tabs, and a tab lists its items. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void categoryTabListsItsItems() {
        Viewer.logIn(true);
        HomeActivity home = Viewer.home();
        Viewer.openMenu(home, "Films");
        assertTrue(Viewer.tap(Viewer.root(home), "Series"));
        Screens.settle(1500);
        // Picks the first ViewPager backed by HomePagerAdapter, since the root can hold other
        // pagers.
        ViewPager pager = (ViewPager) Viewer.views(Viewer.root(home), v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof HomePagerAdapter).get(0);
        // Tapping Series must move the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        List<String> texts = Screens.texts(tab.getView());
        // The Series tab must list the two series but not the single film "The Long Road", so each
        // tab shows only its own kind.
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Rice and Thunder") && !texts.contains("The Long Road"));
    }

    @Test
    public void clipsMenuListsTheClips() {
        HomeActivity home = Viewer.homeFromStart(Backend.reset().store);
        Viewer.openMenu(home, "Clips");
        // The tap is limited to the tab strip, R.id.tabs, so a matching text elsewhere on the home
        // is not hit.
        assertTrue(Viewer.tap(home.findViewById(R.id.tabs), "Latest clips"));
        Screens.settle(1500);
        ViewPager pager = (ViewPager) Viewer.views(Viewer.root(home), v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof HomePagerAdapter).get(0);
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The Latest clips tab must be served by the clip fragment.
        assertTrue(String.valueOf(tab), tab instanceof ClipFragment);
        List<String> texts = Screens.texts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Goal of the week", "Street music in Baucau", "How to tie a tais")));
    }
}
