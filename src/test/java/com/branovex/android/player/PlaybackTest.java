/*
 * Plays the app's live TV and film arguments from the local backend under Robolectric. It checks
 * states, positions and durations, transport controls, lifecycle release and resume, live edge and
 * catch-up, and trickplay. It also covers request headers, bandwidth reports, playlists, and the
 * control bar, progress bar and metric chart views. Players.Events wraps a controller and records
 * its states, errors and position reports. Each test either lets Players.open create the
 * controller or builds a PlayerView and attaches Events before playback starts. Screens.pass
 * advances the clock in milliseconds, so positions come out as exact microsecond values, for
 * example 3000 ms of play giving 3_000_000.
 */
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branovex.analytics.Analytics;
import com.branovex.analytics.AnalyticsSink;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.player.playlist.PlaylistController;
import com.branovex.sdk.R;
import com.branovex.sdk.debug.view.PlayerMetricChart;
import com.branovex.sdk.playerui.PlayerControllerProgressBar;
import com.branovex.sdk.playerui.PlayerControllerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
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
        // an app's analytics sink hears what the player reports
        List<String> heard = new CopyOnWriteArrayList<>();
        // The sink is registered before the player opens, so the URL and state reports of this
        // playback reach it.
        Analytics.registerSink(new RecordingSink(heard));
        Players.Events events = Players.open(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null));
        PlayerController c = events.controller;
        assertTrue(events.errors.toString(), events.reach(Playing));
        // The states so far arrive exactly once each and in this order.
        assertEquals(Arrays.asList(Preparing, Buffering, Playing), events.states);
        assertTrue(heard.toString(), heard.contains("CL-Playback-URL=" + Players.url("master.m3u8")));
        assertTrue(heard.toString(), heard.contains("CL-Playback-State=Playing"));
        // Durations and positions are in microseconds, so this stream lasts 20 s.
        assertEquals(20_000_000L, c.getContentDuration());
        // the only display is the device's own
        assertTrue(c.isPlaybackAllowed());

        Screens.pass(3000);
        // Three seconds of clock give exactly 3 s of content. At least three position reports
        // arrived meanwhile.
        assertEquals(3_000_000L, c.getContentPosition());
        assertTrue(c.isPlaying());
        assertTrue(events.positionReports >= 3);

        c.pause();
        assertEquals(Pausing, c.getPlaybackState());
        Screens.pass(2000);
        // While paused, the position holds at 3 s through two more seconds.
        assertEquals(3_000_000L, c.getContentPosition());

        // The seek to 18 s leaves 2 s of content, so playing for 2.5 s runs past the end and the
        // state becomes Finished.
        c.seekTo(18_000_000L);
        assertEquals(18_000_000L, c.getContentPosition());
        c.play();
        Screens.pass(2500);
        assertEquals(Finished, c.getPlaybackState());

        c.release();
        // Release goes back to Idle and drops the ExoPlayer.
        assertEquals(Idle, c.getPlaybackState());
        assertNull(c.getExoPlayer());
    }

    /** Records each key-value pair and event as "key=value". */
    private static final class RecordingSink implements AnalyticsSink {
        /**
         * The test passes a CopyOnWriteArrayList, so entries can be added and read while the test
         * iterates over them.
         */
        private final List<String> heard;

        RecordingSink(List<String> heard) {
            this.heard = heard;
        }

        @Override
        public void putString(String key, String value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void putInt(String key, int value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void putLong(String key, long value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void putDouble(String key, double value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void recordException(Throwable e) {
            // Exceptions are recorded under the key exception, using their toString.
            heard.add("exception=" + e);
        }

        @Override
        public void recordEvent(String name, String value) {
            heard.add(name + "=" + value);
        }
    }

    @Test
    public void dashStartsPausedAtTheFilmsPosition() throws Exception {
        // The film arguments ask for a start at 5 s, and with false as the third argument the
        // player settles in Pausing rather than Playing.
        Players.Events events = Players.open(Players.filmArgs(Players.url("manifest.mpd"), 5_000_000L, false, null));
        assertTrue(events.errors.toString(), events.reach(Pausing));
        assertFalse(events.controller.isPlaying());
        assertFalse(events.controller.isLive());
        assertEquals(5_000_000L, events.controller.getContentPosition());
        assertEquals(20_000_000L, events.controller.getContentDuration());
    }

    @Test
    public void releaseAndResumeContinueWhereTheViewerWas() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        Players.Events first = new Players.Events(view.getPlayerController());
        // restoreState opens the arguments directly. Events was attached one line earlier, so the
        // first states are caught.
        view.getPlayerController().restoreState(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(first.reach(Playing));
        Screens.pass(4000);

        // the screens' onStop / onResume
        view.getLifecycleDelegate().onRelease(false);
        assertEquals(Idle, first.controller.getPlaybackState());
        // onResume gives the view a new controller, which continues from the 4 s reached before
        // the release.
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
        // The start position is the 60 s edge minus the 15 s latency, and playback begins there.
        assertEquals(45_000_000L, c.getLiveEdgePosition());
        assertEquals(45_000_000L, c.getContentPosition());

        Screens.pass(5000);
        c.seekRelative(c.getLiveEdgePosition());
        assertEquals(45_000_000L, c.getContentPosition());
    }

    @Test
    public void headersOfThePlayerArgumentsReachTheServer() throws Exception {
        List<String> tokens = new CopyOnWriteArrayList<>();
        HttpServer server = Players.serve(exchange -> {
            // Each request is logged as its path and its X-Token header. The response body comes
            // from the backend's player media resources for that path.
            tokens.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("X-Token"));
            byte[] body = Backend.class.getResourceAsStream("/backend/media/player" + exchange.getRequestURI().getPath()).readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            Bundle args = Players.liveTvArgs("http://127.0.0.1:" + server.getAddress().getPort() + "/master.m3u8", 0, true, null);
            Bundle headers = new Bundle();
            headers.putString("X-Token", "viewer-1");
            // Headers travel as a nested Bundle under INTENT_HEADER_PARAMS_BUNDLE, one string
            // entry per header.
            args.putBundle("INTENT_HEADER_PARAMS_BUNDLE", headers);
            Players.Events events = Players.open(args);
            assertTrue(events.errors.toString(), events.reach(Playing));
            assertTrue(tokens.contains("/master.m3u8 viewer-1"));
            // Every request must carry the token, including those after the master playlist.
            for (String request : tokens) {
                assertTrue(request, request.endsWith(" viewer-1"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSlowLivePlaylistReloadReportsItsBitrateToBandwidthListeners() throws Exception {
        // the reload of the live playlist gets its body only when the test lets it
        CountDownLatch body = new CountDownLatch(1);
        AtomicInteger loads = new AtomicInteger();
        HttpServer server = Players.serve(exchange -> {
            byte[] playlist = Backend.class.getResourceAsStream("/backend/media/player/live.m3u8").readAllBytes();
            exchange.sendResponseHeaders(200, playlist.length);
            // The headers are flushed before the body is written. Only the second request, the
            // first reload, waits up to 5 s on the latch, while every other request gets its body
            // at once.
            exchange.getResponseBody().flush();
            try {
                body.await(loads.incrementAndGet() == 2 ? 5 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(playlist);
            exchange.close();
        });
        try {
            Players.Events events = Players.open(Players.liveTvArgs("http://127.0.0.1:" + server.getAddress().getPort() + "/live.m3u8", 0, true, null));
            assertTrue(events.errors.toString(), events.reach(Playing));
            List<Long> estimates = new CopyOnWriteArrayList<>();
            // The listener is added only after Playing is reached, so the first playlist load adds
            // no estimate.
            events.controller.getEventDispatcher().addBandwidthListener((samples, durationMs, estimate, adjusted) -> estimates.add(estimate));
            CountDownLatch started = new CountDownLatch(1);
            // This listener only signals that the reload's transfer has begun.
            events.controller.getEventDispatcher().addTransferListener(new TransferListener<Object>() {
                @Override
                public void onTransferStart(Object source, DataSpec dataSpec) {
                    started.countDown();
                }

                @Override
                public void onBytesTransferred(Object source, int bytesTransferred) {
                }

                @Override
                public void onTransferEnd(Object source) {
                }
            });

            // the reload after the 6 s target duration takes a second: 298 bytes are 2384 bit/s
            Screens.pass(6000);
            // The test waits for the held reload to start and then moves the clock one second
            // before releasing the body. This way the measured transfer spans exactly that second.
            assertTrue(started.await(5, TimeUnit.SECONDS));
            Screens.pass(1000);
            body.countDown();
            assertTrue(Screens.waitUntil(() -> !estimates.isEmpty(), 5000));
            assertEquals(Arrays.asList(2384L), estimates);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void controlBarDrivesThePlayingController() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        PlayerControllerView controls = new PlayerControllerView(RuntimeEnvironment.getApplication());
        controls.setPlayerView(view);
        Players.Events events = new Players.Events(view.getPlayerController());
        view.getPlayerController().restoreState(Players.filmArgs(Players.url("manifest.mpd"), 2_000_000L, true, null));
        assertTrue(events.errors.toString(), events.reach(Playing));
        PlayerController c = events.controller;
        // Play/pause is enabled once the film plays from 2 s.
        View playPause = controls.findViewById(R.id.presto_play_pause_button);
        assertTrue(playPause.isEnabled());

        playPause.performClick();
        assertEquals(Pausing, c.getPlaybackState());
        // While paused at 2 s, times show as h:mm:ss, with the total taken from the 20 s duration.
        assertEquals("0:00:02", ((TextView) controls.findViewById(R.id.presto_current_time)).getText().toString());
        assertEquals("0:00:20", ((TextView) controls.findViewById(R.id.presto_total_time)).getText().toString());
        controls.findViewById(R.id.presto_skip_forward_button).performClick();
        // Skip forward adds 10 s, from 2 s to 12 s, while still paused.
        assertEquals(12_000_000L, c.getContentPosition());

        // dragging the seek bar to a quarter
        SeekBar bar = controls.findViewById(R.id.presto_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // A quarter of the bar's maximum maps to a quarter of 20 s, which is 5 s. The seek is
        // applied within the start and stop tracking calls.
        drag.onProgressChanged(bar, bar.getMax() / 4, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(5_000_000L, c.getContentPosition());
        // A second click on play/pause resumes playback.
        playPause.performClick();
        assertTrue(c.isPlaying());
    }

    @Test
    public void catchUpSpeedsUpOrSeeksBackToTheLiveEdge() throws Exception {
        // ten 6 s segments, playing from 15 s behind the edge
        Bundle speed = Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null);
        ((LiveConfiguration) speed.getParcelable("INTENT_LIVE_CONFIGURATION")).catchupConfiguration = new CatchupConfiguration.CatchupConfigurationBuilder()
                .setCatchup(CatchupConfiguration.CatchupType.SPEED, 5000, 10_000, 2f).build();
        Players.Events events = Players.open(speed);
        PlayerController c = events.controller;
        assertTrue(events.reach(Playing));
        Screens.pass(1000);
        // One second in, the player runs at the configured 2x. Five seconds later it is back at 1x
        // and within 5 s of the 60 s edge.
        assertEquals(2f, c.getExoPlayer().getPlaybackParameters().speed, 0f);
        Screens.pass(5000);
        assertEquals(1f, c.getExoPlayer().getPlaybackParameters().speed, 0f);
        assertTrue(c.getContentPosition() > 55_000_000L);
        // The first player is released before a second one opens with SEEK catch-up.
        c.release();

        Bundle seek = Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null);
        ((LiveConfiguration) seek.getParcelable("INTENT_LIVE_CONFIGURATION")).catchupConfiguration = new CatchupConfiguration.CatchupConfigurationBuilder()
                .setCatchup(CatchupConfiguration.CatchupType.SEEK, 0, 20_000, 0).build();
        events = Players.open(seek);
        assertTrue(events.reach(Playing));
        // Seeking to 30 s puts the player 30 s behind the 60 s edge. Within one second it is back
        // between 45 s and 46 s, still at normal speed.
        events.controller.seekTo(30_000_000L);
        Screens.pass(1000);
        assertEquals(1f, events.controller.getExoPlayer().getPlaybackParameters().speed, 0f);
        assertTrue(events.controller.getContentPosition() >= 45_000_000L);
        assertTrue(events.controller.getContentPosition() < 46_000_000L);
    }

    @Test
    public void seekTrickplayJumpsAheadWhilePaused() throws Exception {
        Players.Events events = Players.open(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        PlayerController c = events.controller;
        assertTrue(events.reach(Playing));
        // In SEEK mode at 8x, the position advances by seeks while the ExoPlayer itself stays
        // paused, as the getPlayWhenReady check shows.
        c.setTrickplayConfig(new TrickplayConfiguration(TrickplayConfiguration.TrickplayMode.SEEK, 8f, false, false, 0, null));
        c.setTrickplaySpeed(8f);
        long start = c.getContentPosition();
        // each seek settles on the player's clock; the jump follows the real time passed, eight times over
        for (int i = 0; i < 10; i++) {
            Screens.settle(20);
            Screens.pass(10);
        }
        assertFalse(c.getExoPlayer().getPlayWhenReady());
        // Ten rounds move the clock only 100 ms, yet the position must gain more than a second, so
        // the advance cannot come from normal playback.
        assertTrue(c.getContentPosition() > start + 1_000_000L);
    }

    @Test
    public void trickplayTracksHandTheQualityBackToTheAbrAtNormalSpeed() throws Exception {
        Players.Events events = Players.open(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null));
        PlayerController c = events.controller;
        assertTrue(events.errors.toString(), events.reach(Playing));
        // The first entry of the quality list is handed to the trickplay configuration as its
        // quality.
        VideoTrackQuality lowest = c.getVideoQualities().get(0);
        TrickplayConfiguration config = new TrickplayConfiguration(TrickplayConfiguration.TrickplayMode.DECODER, 2f, false, false, 0, lowest);
        config.trickplayTracksEnabled = true;
        c.setTrickplayConfig(config);
        c.setTrickplaySpeed(2f);
        // At 2x with trickplay tracks on, the ABR is pinned to that quality's bitrate. Back at 1x
        // the manual selection is cleared.
        assertEquals(lowest.getBitrate(), c.getAbrConfig().manualSelection.bitrate);
        c.setTrickplaySpeed(1f);
        assertNull(c.getAbrConfig().manualSelection);
    }

    @Test
    public void metricChartDrawsTheChosenSeries() throws Exception {
        Players.Events events = Players.open(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(events.reach(Playing));
        PlayerMetricChart chart = new PlayerMetricChart(RuntimeEnvironment.getApplication());
        chart.setMetricFlags(1 | 16);
        chart.setPlayerController(events.controller);
        // Half a second of clock passes before the chart's data is checked.
        Screens.pass(500);
        // the buffer ahead is polled; no segment was downloaded, so no bandwidth
        assertEquals(1, chart.getData().getDataSets().size());
        assertTrue(chart.getData().getDataSets().get(0).getEntryCount() > 0);
    }

    @Test
    public void aTwoItemPlaylistMovesOnWhenAnItemEnds() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        // The film starts at 18 s of its 20 s, so 2.5 s of clock runs it to its end and the
        // playlist moves to the live item.
        PlayerConfig film = new PlayerConfig.Builder(Players.filmArgs(Players.url("manifest.mpd"), 18_000_000L, true, null)).build();
        PlayerConfig live = new PlayerConfig.Builder(Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null)).build();
        List<Boolean> ends = new ArrayList<>();
        // The callback records each Boolean the playlist reports.
        PlaylistController playlist = new PlaylistController(new ArrayList<>(Arrays.asList(film, live)), false, ends::add);
        Players.Events events = new Players.Events(view.getPlayerController());
        // The playlist is given the controller before playback opens.
        playlist.onPlayerReady(events.controller);
        events.controller.openPlayback(film);
        assertTrue(events.reach(Playing));

        Screens.pass(2500);
        assertTrue(events.errors.toString(), events.reach(Playing));
        assertTrue(events.controller.isLive());
        // At the last item playNext returns null, and by then the callback has received exactly
        // one false.
        assertNull(playlist.playNext());
        assertEquals(Arrays.asList(false), ends);
    }

    /** A film from its start, then a live channel. */
    private static ArrayList<PlayerConfig> filmThenLive() throws Exception {
        return new ArrayList<>(Arrays.asList(new PlayerConfig.Builder(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null)).build(),
                new PlayerConfig.Builder(Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null)).build()));
    }

    @Test
    public void aViewLeavingItsWindowAfterABackgroundReleaseEndsThePlayback() throws Exception {
        Backend.start();
        // A real activity gives the view a window to attach to and later detach from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView view = new PlayerView(activity);
        activity.setContentView(view);
        Players.Events events = new Players.Events(view.getPlayerController());
        view.getPlayerController().restoreState(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(events.reach(Playing));

        // released with background playback allowed: the film plays on
        view.getLifecycleDelegate().onRelease(true);
        assertEquals(Playing, events.controller.getPlaybackState());
        // then the screen goes away without coming back
        ((ViewGroup) view.getParent()).removeView(view);
        // Detaching after the background release brings the controller to Idle and drops its
        // ExoPlayer.
        assertEquals(Idle, events.controller.getPlaybackState());
        assertNull(events.controller.getExoPlayer());
    }

    @Test
    public void aBackgroundReleaseAndResumeKeepTheAppsEventCallback() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        Players.Events events = new Players.Events(view.getPlayerController());
        view.getPlayerController().restoreState(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(events.reach(Playing));
        // An empty callback, checked only for identity.
        SourceListener callback = token -> { };
        events.controller.setEventCallback(callback);

        // the screens' onStop with background playback allowed, then onResume
        view.getLifecycleDelegate().onRelease(true);
        view.getLifecycleDelegate().onResume();
        // After a background release, resume keeps the same controller, the app's callback and the
        // Playing state. This differs from the release with false, which builds a new controller.
        assertSame(events.controller, view.getPlayerController());
        assertSame(callback, events.controller.getEventCallback());
        assertEquals(Playing, events.controller.getPlaybackState());
    }

    @Test
    public void aPlaylistFollowsItsPlayerViewsLifecycle() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        ArrayList<PlayerConfig> items = filmThenLive();
        PlaylistController playlist = new PlaylistController(items, false, null) {
            @Override
            public void onResumed() {
                heard.add("start");
            }
        };
        PlayerLifecycle lifecycle = view.getLifecycleDelegate();
        lifecycle.setLifecycleListener(playlist);
        // onStart with an activity reaches the playlist's onResumed exactly once.
        lifecycle.onStart(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(Arrays.asList("start"), heard);
        Players.Events first = new Players.Events(view.getPlayerController());
        first.controller.openPlayback(items.get(0));
        assertTrue(first.reach(Playing));

        // the screens' onStop / onResume: the playlist is handed the restored player
        lifecycle.onRelease(false);
        lifecycle.onResume();
        Players.Events restored = new Players.Events(view.getPlayerController());
        assertNotSame(first.controller, restored.controller);
        assertTrue(restored.reach(Playing));
        // playNext returns the second item and plays it on the restored controller, which becomes
        // live.
        assertSame(items.get(1), playlist.playNext());
        assertTrue(restored.errors.toString(), restored.reach(Playing));
        assertTrue(restored.controller.isLive());
    }

    @Test
    public void theNextKeyPlaysThePlaylistsNextItem() throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        PlayerControllerView controls = new PlayerControllerView(RuntimeEnvironment.getApplication());
        controls.setPlayerView(view);
        ArrayList<PlayerConfig> items = filmThenLive();
        PlaylistController playlist = new PlaylistController(items, false, null);
        // The playlist receives the key events that reach the control view.
        controls.setKeyListener(playlist);
        Players.Events events = new Players.Events(view.getPlayerController());
        playlist.onPlayerReady(events.controller);
        events.controller.openPlayback(items.get(0));
        assertTrue(events.reach(Playing));

        // The media-next key is consumed by the controls and moves playback to the live item.
        assertTrue(controls.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertTrue(events.errors.toString(), events.reach(Playing));
        assertTrue(events.controller.isLive());
    }

    @Test
    public void theProgressBarShowsOnlyWhileThePlayerBuffers() throws Exception {
        Players.Events events = Players.open(Players.filmArgs(Players.url("manifest.mpd"), 0, true, null));
        assertTrue(events.reach(Playing));
        PlayerControllerProgressBar bar = new PlayerControllerProgressBar(RuntimeEnvironment.getApplication());
        bar.setPlayerController(events.controller);
        // The bar is hidden while Playing and shown during the Buffering that a seek causes. It is
        // hidden again once 100 ms of clock lets playback resume.
        assertEquals(View.GONE, bar.getVisibility());

        // a seek passes through buffering
        events.controller.seekTo(10_000_000L);
        assertEquals(Buffering, events.controller.getPlaybackState());
        assertEquals(View.VISIBLE, bar.getVisibility());
        Screens.pass(100);
        assertEquals(Playing, events.controller.getPlaybackState());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
