package vn.com.mimenix.cliptv.chanel;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.tv.LiveTv;

/** The drawer's live category: its tabs list the catalogue's channels. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void liveCategoryListsTheCatalogueChannels() {
        Store.Account viewer = LiveTv.logIn();
        synchronized (viewer) {
            viewer.favourites.put("LIVE_CHANNEL", new LinkedHashSet<>(List.of(503)));
        }
        HomeActivity home = LiveTv.home();
        LiveTv.channelList(home);
        // the category opens on its hot channels
        assertEquals(List.of("Timor News 24", "Lafaek Kids", "Partner Sports"), LiveTv.titles(home));
        LiveTv.tab(home, "News");
        assertEquals(List.of("Timor News 24"), LiveTv.titles(home));
        LiveTv.tab(home, "Entertainment");
        assertEquals(List.of("Lafaek Kids", "Golden Cinema", "Partner Sports"), LiveTv.titles(home));
        LiveTv.tab(home, "Favourite channels");
        assertEquals(List.of("Golden Cinema"), LiveTv.titles(home));
    }

    /** A category of one full page (24 channels) keeps them when the list asks for more at its end. */
    @Test
    public void aFullPageCategoryKeepsItsChannelsAtItsEnd() {
        LiveTv.logIn();
        JsonArray channels = Backend.start().store.data("channels").getAsJsonObject().getAsJsonArray("channels");
        for (int i = 2; i <= 24; i++) channels.add(JsonParser.parseString("{id: " + (600 + i) + ", title: 'News " + i + "', menu_ids: [41]}"));
        HomeActivity home = LiveTv.home();
        LiveTv.channelList(home);
        LiveTv.tab(home, "News");
        assertEquals(24, LiveTv.titles(home).size());
        // scrolled to its end, the list asks for the next page, which is empty
        LiveTv.list(home).scrollToPosition(23);
        LiveTv.animate(home, 500);
        Screens.settle(500);
        assertEquals(24, LiveTv.titles(home).size());
    }
}
