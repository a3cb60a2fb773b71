package com.branovex.android.player;

import static com.branovex.android.player.PlayerController.PlaybackState.Buffering;
import static com.branovex.android.player.PlayerController.PlaybackState.Finished;
import static com.branovex.android.player.PlayerController.PlaybackState.Idle;
import static com.branovex.android.player.PlayerController.PlaybackState.Pausing;
import static com.branovex.android.player.PlayerController.PlaybackState.Playing;
import static com.branovex.android.player.PlayerController.PlaybackState.Preparing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import vn.com.mimenix.cliptv.Screens;

/** Playback of the app's player arguments from the backend: states, transport, lifecycle, live edge. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Before
    public void setUp() {
        Players.startBehindLicenceCheck();
    }

    @After
    public void tearDown() throws Exception {
        Players.stop();
    }

    @Test
    public void hlsPlaysPausesSeeksToTheEndAndReleases() throws Exception {
        Players.Events events = Players.open(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null));
        PlayerController c = events.controller;
        assertTrue(events.errors.toString(), events.reach(Playing));
        assertEquals(Arrays.asList(Preparing, Buffering, Playing), events.states);
        assertEquals(20_000_000L, c.getContentDuration());

        Screens.pass(3000);
        assertEquals(3_000_000L, c.getContentPosition());
        assertTrue(c.isPlaying());
        assertTrue(events.positionReports >= 3);

        c.pause();
        assertEquals(Pausing, c.getPlaybackState());
        Screens.pass(2000);
        assertEquals(3_000_000L, c.getContentPosition());

        c.seekTo(18_000_000L);
        assertEquals(18_000_000L, c.getContentPosition());
        c.play();
        Screens.pass(2500);
        assertEquals(Finished, c.getPlaybackState());

        c.release();
        assertEquals(Idle, c.getPlaybackState());
        assertNull(c.getExoPlayer());
    }

    @Test
    public void dashStartsPausedAtTheFilmsPosition() throws Exception {
        Players.Events events = Players.open(Players.filmArgs(Players.url("manifest.mpd"), 5_000_000L, false, null));
        assertTrue(events.errors.toString(), events.reach(Pausing));
        assertFalse(events.controller.isPlaying());
        assertFalse(events.controller.isLive());
        assertEquals(5_000_000L, events.controller.getContentPosition());
        assertEquals(20_000_000L, events.controller.getContentDuration());
    }

    @Test
    public void releaseAndResumeContinueWhereTheViewerWas() throws Exception {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        Players.Events first = new Players.Events(view.getPlayerController());
        view.getPlayerController().restoreState(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(first.reach(Playing));
        Screens.pass(4000);

        // the screens' onStop / onResume
        view.getLifecycleDelegate().onRelease(false);
        assertEquals(Idle, first.controller.getPlaybackState());
        view.getLifecycleDelegate().onResume();
        Players.Events resumed = new Players.Events(view.getPlayerController());
        assertNotSame(first.controller, resumed.controller);
        assertTrue(resumed.reach(Playing));
        assertEquals(4_000_000L, resumed.controller.getContentPosition());
    }

    @Test
    public void liveStartsBehindTheEdgeByTheAppsLatency() throws Exception {
        Players.Events events = Players.open(Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null));
        PlayerController c = events.controller;
        assertTrue(events.errors.toString(), events.reach(Playing));
        assertTrue(c.isLive());
        // ten 6 s segments; LiveTvPlayerFragment asks for 15 s of latency
        assertEquals(60_000_000L, c.getLiveEdge(false));
        assertEquals(45_000_000L, c.getLiveEdgePosition());
        assertEquals(45_000_000L, c.getContentPosition());

        Screens.pass(5000);
        c.seekRelative(c.getLiveEdgePosition());
        assertEquals(45_000_000L, c.getContentPosition());
    }
}
