package vn.com.mimenix.cliptv.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.tv.LiveChannelLimitTimeActivity;
import vn.com.mimenix.cliptv.tv.LiveTv;
import vn.com.mimenix.cliptv.tv.LockFingerPrintingActivity;

/** The live player reached from the drawer's live category, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvPlayerTest {
    Store.Account viewer;
    HomeActivity home;

    @Before
    public void logIn() {
        viewer = LiveTv.logIn();
        home = LiveTv.home();
        LiveTv.channelList(home);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    static LiveTvPlayerFragment player(Activity a) {
        return (LiveTvPlayerFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_live_tv_player);
    }

    /** Opens the channel from the list on screen and waits for its detail and the EPG of today. */
    static LiveTvPlayerFragment watch(HomeActivity home, String title) {
        Activity a = LiveTv.open(home, title);
        LiveTvPlayerFragment f = player(a);
        Screens.waitUntil(() -> f.channel != null, 5000);
        Screens.pass(200);
        Screens.waitUntil(() -> !epg(f).isEmpty(), 5000);
        return f;
    }

    /**
     * Lets the player's retries of a refused stream run out, each reloading the channel's stream, until
     * it shows "No signal": a tenth of a second on the clock a turn, with the network answering between
     * turns as on the device, so that the clock never runs ahead of an answer that a retry waits for.
     */
    static boolean retriesRunOut(LiveTvPlayerFragment f) {
        return Screens.waitUntil(() -> {
            Screens.pass(100);
            return f.noSignal.getVisibility() == View.VISIBLE;
        }, 20000);
    }

    /** The programmes the EPG panel lists. */
    static List<TvProgram> epg(LiveTvPlayerFragment f) {
        return LiveTv.itemsIn(f.getView().findViewById(R.id.fragment_epg_programs));
    }

    @Test
    public void openingAChannelRequestsItsStreamAndSchedule() {
        LiveTvPlayerFragment f = watch(home, "Timor News 24");
        assertEquals("Timor News 24", f.titleText.getText().toString());
        List<String> programmes = new ArrayList<>();
        for (TvProgram p : epg(f)) programmes.add(p.getTitle());
        assertEquals(List.of("Night Bulletin", "Morning News", "Evening News"), programmes);
        assertTrue(Screens.waitUntil(() -> f.streamingData != null, 5000));
        // fingerprinting is on: the picture carries the account's phone
        assertTrue(Screens.texts(f.getActivity()).contains("STB: " + LiveTv.PHONE));
        // the player SDK's licence check refuses the stream: after its retries the screen says so
        assertTrue(retriesRunOut(f));
        assertTrue(Screens.texts(f.getActivity()).containsAll(List.of("No signal", "Retry")));
    }

    @Test
    public void favouriteAddAndRemoveBothReachTheServer() {
        LiveTvPlayerFragment f = watch(home, "Lafaek Kids");
        View heart = f.controlsView.findViewById(R.id.btn_sound_sub);
        heart.performClick();
        assertTrue(Screens.waitUntil(() -> favourites().contains(502) && f.channel.is_favorite() == 1, 5000));
        heart.performClick();
        assertTrue(Screens.waitUntil(() -> !favourites().contains(502) && f.channel.is_favorite() == 0, 5000));
    }

    @Test
    public void zapsToAFavouriteChannel() {
        synchronized (viewer) {
            viewer.favourites.put("LIVE_CHANNEL", new HashSet<>(Set.of(502)));
        }
        LiveTvPlayerFragment f = watch(home, "Timor News 24");
        View panel = f.getView().findViewById(R.id.fragment_live_favourite_channels);
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(panel).size() == 1, 5000));
        View season = f.controlsView.findViewById(R.id.btn_season);
        assertEquals(View.VISIBLE, season.getVisibility());
        season.performClick();
        Screens.settle(100);
        assertEquals(View.VISIBLE, f.relateVideoTablet.getVisibility());
        assertTrue(Screens.waitUntil(() -> f.streamingData != null, 5000));
        Object before = f.streamingData;
        LiveTv.tapItem(LiveTv.listIn(panel), LiveTv.itemsIn(panel).get(0));
        assertTrue(Screens.waitUntil(() -> f.channel.getId() == 502 && f.streamingData != before, 5000));
        assertEquals("Lafaek Kids", f.titleText.getText().toString());
    }

    @Test
    public void theMiniPlayerButtonHandsTheStreamWithItsTimesToTheMiniPlayer() {
        LiveTvPlayerFragment f = watch(home, "Timor News 24");
        assertTrue(Screens.waitUntil(() -> f.streamingData != null, 5000));
        long start = f.streamingData.getStreamingTime().getStartFrom();
        // the user allowed the app to draw over other apps
        ShadowSettings.setCanDrawOverlays(true);
        f.controlsView.findViewById(R.id.btn_zoom1).performClick();
        Screens.settle(200);
        Intent mini = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // the system writes the service's intent to a parcel to start it
        Parcel parcel = Parcel.obtain();
        mini.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent started = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        started.setExtrasClassLoader(StreamingData.class.getClassLoader());
        assertEquals(start, ((StreamingData) started.getSerializableExtra(BundleKeys.data)).getStreamingTime().getStartFrom());
    }

    Set<Integer> favourites() {
        synchronized (viewer) {
            return new HashSet<>(viewer.favourites.getOrDefault("LIVE_CHANNEL", Set.of()));
        }
    }

    /** Sets a channel's viewing hours on the server, as hours around the present. */
    static void window(int channelId, int fromHours, int toHours) {
        JsonObject w = new JsonObject();
        LocalTime now = LocalTime.now();
        w.addProperty("from", now.plusHours(fromHours).format(DateTimeFormatter.ofPattern("HH:mm")));
        w.addProperty("to", now.plusHours(toHours).format(DateTimeFormatter.ofPattern("HH:mm")));
        for (JsonElement c : Backend.start().store.data("channels").getAsJsonObject().getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsInt() == channelId) c.getAsJsonObject().add("window", w);
        }
    }

    @Test
    public void theStreamPlaysOnlyInsideTheChannelsWindow() {
        window(503, -1, 1);
        LiveTv.tab(home, "Entertainment");
        LiveTvPlayerFragment inside = watch(home, "Golden Cinema");
        assertTrue(Screens.waitUntil(() -> inside.streamingData != null, 5000));
        assertTrue(inside.streamingData.getStreamingTime().getStartFrom() > 0);
        assertNull(Screens.nextStarted());

        window(503, 1, 2);
        Activity limit = Screens.follow(LiveTv.open(home, "Golden Cinema"), 5000);
        assertTrue(limit instanceof LiveChannelLimitTimeActivity);
        assertTrue(Screens.texts(limit).contains("Expiration of golden time to watch movies."));
    }

    @Test
    public void checkRuleKeepsTheChannelUntilItAnswers1002() {
        window(503, -1, 1);
        LiveTv.tab(home, "Entertainment");
        LiveTvPlayerFragment f = watch(home, "Golden Cinema");
        // a retry reloading the stream once the window has moved would show the app's own text instead
        assertTrue(retriesRunOut(f));
        // every three minutes the player asks the server whether the channel may still be watched
        Screens.pass(180000);
        Screens.settle(500);
        assertNull(Screens.nextStarted());
        window(503, 1, 2);
        Screens.pass(180000);
        Activity limit = Screens.follow(f.getActivity(), 5000);
        assertTrue(limit instanceof LiveChannelLimitTimeActivity);
        assertTrue(Screens.texts(limit).toString(), Screens.texts(limit).get(0).startsWith("Golden Cinema can only be watched between"));
    }

    @Test
    public void aBlacklistedAccountIsLockedOut() {
        Backend.start().store.data("channels").getAsJsonObject().getAsJsonObject("finger_printing")
                .getAsJsonArray("blacklist").add(LiveTv.PHONE);
        Activity lock = Screens.follow(LiveTv.open(home, "Timor News 24"), 5000);
        assertTrue(lock instanceof LockFingerPrintingActivity);
        assertTrue(Screens.texts(lock).contains("This account has been locked for playback. Please contact customer care."));
    }
}
