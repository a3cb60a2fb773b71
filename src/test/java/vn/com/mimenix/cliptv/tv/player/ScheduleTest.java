/*
 * Robolectric tests that drive the live-TV schedule screens: featured programmes, the EPG day
 * picker, watch-again recordings and a programme on air. Each test starts from the home screen
 * that logIn prepares, and close shuts every screen afterwards. Some tests edit the channel JSON
 * held by the backend's store before acting, so the app's next schedule request sees the changed
 * data. awaitRecording is shared by the tests that end on a recording: it waits for the player's
 * stream to carry the programme's asset id, then checks the card type, the programme id and the
 * shown title.
 */
package vn.com.mimenix.cliptv.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branovex.android.player.PlayerController;
import com.google.gson.JsonElement;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Iterator;
import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.local.DbHelper;
import vn.com.mimenix.cliptv.model.DateSchedule;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.LiveTv;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;

/** Scheduled programmes, the EPG by day and catch-up, from the drawer's live category. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Replaced before each test by logIn; tests tap items on it and follow the next activity from
     * it.
     */
    HomeActivity home;

    @Before
    public void logIn() {
        // The order matters: the member is logged in before the home screen opens, and the channel
        // list is opened last, so every test begins in that state.
        LiveTv.logIn();
        home = LiveTv.home();
        LiveTv.channelList(home);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Returns epoch seconds, the unit of the programmes' start and end timestamps; for example,
     * 1,700,000,000,123 ms becomes 1,700,000,000.
     */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Maps epoch seconds to a calendar date in the JVM's default zone, so two timestamps at
     * different hours of the same local day compare equal.
     */
    static LocalDate day(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Waits until the player has loaded the programme of its schedule card and got the recording's stream. */
    static void awaitRecording(LiveTvPlayerFragment f, TvProgram p) {
        // The asset id is "LIVE_CHANNEL_SCHEDULE-" plus the programme id (id 77 gives
        // "LIVE_CHANNEL_SCHEDULE-77"), so a stream left over from another card does not end the
        // wait; the field checks below rely on program being set by then.
        assertTrue(Screens.waitUntil(() -> f.program != null && f.streamingData != null
                && f.streamingData.getAssetId().equals("LIVE_CHANNEL_SCHEDULE-" + p.getId()), 5000));
        assertEquals(Type.LIVE_CHANNEL_SCHEDULE, f.card.getDataType());
        assertEquals(p.getId(), f.program.getId());
        assertEquals(p.getTitle(), f.controllerView.getName().getText().toString());
    }

    @Test
    public void featuredProgrammeOpensCountdownOrRecording() {
        LiveTv.tab(home, "Featured");
        List<TvProgram> featured = LiveTv.items(home);
        // Keeps the last future and the last finished programme in list order; the featured tab
        // must hold at least one of each for the taps below.
        TvProgram future = null, past = null;
        for (TvProgram p : featured) {
            if (p.getStart_timestamp() > now()) future = p;
            if (p.getEnd_timestamp() < now()) past = p;
        }
        // A programme not yet started opens a waiting alert whose message names both the programme
        // and its channel.
        LiveTv.tapItem(home, future);
        Activity waiting = Screens.follow(home, 3000);
        assertTrue(waiting instanceof WaitingTvProgramAlertActivity);
        String message = ((TextView) waiting.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains(future.getTitle()) && message.contains(future.getLive_channel_name()));

        // A finished programme opens the player on its recording instead.
        LiveTv.tapItem(home, past);
        Activity player = Screens.follow(home, 3000);
        awaitRecording(LiveTvPlayerTest.player(player), past);
    }

    @Test
    public void epgListsTheProgrammesOfThePickedDay() {
        LiveTvPlayerFragment f = LiveTvPlayerTest.watch(home, "Lafaek Kids");
        // The calendar button reveals the EPG panel; its day and programme lists load
        // asynchronously, hence the waits on their counts.
        f.controlsView.findViewById(R.id.btn_calendar).performClick();
        Screens.settle(100);
        assertEquals(View.VISIBLE, f.channelProgram.getVisibility());
        View days = f.getView().findViewById(R.id.fragment_epg_days);
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(days).size() == 4, 5000));
        View programmes = f.getView().findViewById(R.id.fragment_epg_programs);
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(programmes).size() == 3, 5000));
        // tomorrow's programmes are taken off the schedule: picked, the day lists none, not today's
        for (JsonElement c : Backend.start().store.data("channels").getAsJsonObject().getAsJsonArray("channels")) {
            // Only channel 502 is edited, and Iterator.remove drops the entries from the stored
            // array itself, so later responses for that channel lack them.
            if (c.getAsJsonObject().get("id").getAsInt() == 502) {
                for (Iterator<JsonElement> p = c.getAsJsonObject().getAsJsonArray("programs").iterator(); p.hasNext(); ) {
                    if (p.next().getAsJsonObject().get("day").getAsInt() == 1) p.remove();
                }
            }
        }
        // The day list is opened before each pick. Waiting for an empty list proves the app
        // reloaded for day index 3 rather than keeping the earlier rows.
        f.channelProgram.findViewById(R.id.day_of_week).performClick();
        LiveTv.tapItem(LiveTv.listIn(days), LiveTv.<DateSchedule>itemsIn(days).get(3));
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(programmes).isEmpty(), 5000));
        f.channelProgram.findViewById(R.id.day_of_week).performClick();
        // Index 1 of the day list is taken as yesterday. The wait also checks the first row's
        // date, so a stale list from another day cannot pass.
        DateSchedule yesterday = LiveTv.<DateSchedule>itemsIn(days).get(1);
        LiveTv.tapItem(LiveTv.listIn(days), yesterday);
        assertTrue(Screens.waitUntil(() -> !LiveTv.itemsIn(programmes).isEmpty()
                && day(LiveTv.<TvProgram>itemsIn(programmes).get(0).getStart_timestamp()).equals(day(yesterday.getTimeStamp())), 5000));
        List<TvProgram> inDay = LiveTv.itemsIn(programmes);
        assertEquals(3, inDay.size());
        for (TvProgram p : inDay) assertEquals(day(yesterday.getTimeStamp()), day(p.getStart_timestamp()));

        // Index 1 is a programme from a past day, so tapping it loads a recording rather than live
        // TV.
        TvProgram cartoons = inDay.get(1);
        LiveTv.tapItem(LiveTv.listIn(programmes), cartoons);
        awaitRecording(f, cartoons);
    }

    @Test
    public void watchAgainPlaysARecordingThenOffersTheNext() {
        LiveTvPlayerFragment f = LiveTvPlayerTest.watch(home, "Timor News 24");
        // The watch-again button opens its own panel with separate day and programme lists, three
        // days here.
        f.controlsView.findViewById(R.id.btn_watch_channel_again).performClick();
        Screens.settle(100);
        assertEquals(View.VISIBLE, f.watchChannelAgainProgram.getVisibility());
        View days = f.getView().findViewById(R.id.fragment_watch_again_days);
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(days).size() == 3, 5000));
        f.watchChannelAgainProgram.findViewById(R.id.day_of_week).performClick();
        DateSchedule first = LiveTv.<DateSchedule>itemsIn(days).get(0);
        LiveTv.tapItem(LiveTv.listIn(days), first);
        View programmes = f.getView().findViewById(R.id.fragment_watch_again_programs);
        assertTrue(Screens.waitUntil(() -> !LiveTv.itemsIn(programmes).isEmpty()
                && day(LiveTv.<TvProgram>itemsIn(programmes).get(0).getStart_timestamp()).equals(day(first.getTimeStamp())), 5000));
        // Rows 1 and 2 of the first day are consecutive programmes; the playing one's next_id must
        // be the id of row 2.
        TvProgram morning = LiveTv.<TvProgram>itemsIn(programmes).get(1);
        LiveTv.tapItem(LiveTv.listIn(programmes), morning);
        awaitRecording(f, morning);

        // the recording ends (as the player reports it): the next programme is offered; play skips the countdown
        TvProgram evening = LiveTv.<TvProgram>itemsIn(programmes).get(2);
        assertEquals(evening.getId(), f.program.getNext_id());
        // Calls the player listener directly with Finished, standing in for the player's report
        // that playback ended.
        new PlayerStateListener(f).onStateChanged(PlayerController.PlaybackState.Finished);
        // Finishing opens ReplayLiveTvActivity, which names the next programme; its play button
        // skips the countdown and opens a player on that recording.
        Activity replay = Screens.follow(f.getActivity(), 3000);
        assertTrue(replay instanceof ReplayLiveTvActivity);
        assertTrue(Screens.waitUntil(() -> Screens.texts(replay).contains("Evening News"), 5000));
        replay.findViewById(R.id.btn_play).performClick();
        awaitRecording(LiveTvPlayerTest.player(Screens.follow(replay, 3000)), evening);
        // leaving the player keeps the programme's row, found again by the programme's id
        Screens.closeAll();
        // Looks up the stored row by the numeric account id and the programme id; exactly one is
        // expected, and parseInt throws if the account id is not numeric.
        assertEquals(1, DbHelper.findVodByUserAndIdLive(Integer.parseInt(ClipApplication.account.getAccountId()), evening.getId()).size());
    }

    @Test
    public void aProgrammeOnAirPlaysItsChannelLive() {
        // the programme Partner Sports airs now is featured
        int slot = LocalTime.now().getHour() / 8;
        // slot splits the day into three 8-hour blocks (14:00 gives 1); entry 6 + slot of channel
        // 504's programme array is flagged featured, so slot 1 flags entry 7.
        for (JsonElement c : Backend.start().store.data("channels").getAsJsonObject().getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsInt() == 504) {
                c.getAsJsonObject().getAsJsonArray("programs").get(6 + slot).getAsJsonObject().addProperty("featured", 1);
            }
        }
        LiveTv.tab(home, "Featured");
        TvProgram onAir = null;
        // Keeps the last featured programme on channel 504, which is the one just flagged.
        for (TvProgram p : LiveTv.<TvProgram>items(home)) if (p.getLive_channel_id() == 504) onAir = p;
        LiveTv.tapItem(home, onAir);
        LiveTvPlayerFragment f = LiveTvPlayerTest.player(Screens.follow(home, 3000));
        // A programme that is on air opens its channel live: the card type is LIVE_CHANNEL and the
        // title is the channel's name.
        assertTrue(Screens.waitUntil(() -> f.channel != null && f.streamingData != null, 5000));
        assertEquals(Type.LIVE_CHANNEL, f.card.getDataType());
        assertEquals("Partner Sports", f.titleText.getText().toString());

        // picked in the EPG, the programme on air keeps the channel live
        Screens.pass(200);
        View programmes = f.getView().findViewById(R.id.fragment_epg_programs);
        assertTrue(Screens.waitUntil(() -> LiveTv.itemsIn(programmes).size() == 3, 5000));
        f.controlsView.findViewById(R.id.btn_calendar).performClick();
        Screens.settle(100);
        // Row slot of the EPG is the programme of the current 8-hour block, the one on air.
        LiveTv.tapItem(LiveTv.listIn(programmes), LiveTv.<TvProgram>itemsIn(programmes).get(slot));
        Screens.settle(500);
        // After the pick, the card is still channel 504 and no programme is set, so no recording
        // replaced the live stream.
        assertEquals(Type.LIVE_CHANNEL, f.card.getDataType());
        assertEquals(504, f.card.getId());
        assertNull(f.program);
    }
}
