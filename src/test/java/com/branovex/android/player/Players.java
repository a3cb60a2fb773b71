package com.branovex.android.player;

import android.os.Bundle;

import com.branovex.LicenseLoader;
import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.film.player.VideoPlayerFragment;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerFragment;

/**
 * The player tests' shared steps: the SDK started behind its licence check (test code only), the
 * player arguments the app's screens build, and a listener that records what the player reports.
 */
public final class Players {
    private Players() {
    }

    /** A file the backend stand-in serves from media/player/. */
    static String url(String file) {
        return "http://127.0.0.1:" + Backend.PORT + "/media/player/" + file;
    }

    /** A started local server that answers every path with the handler; the test stops it. */
    static HttpServer serve(HttpHandler handler) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /**
     * Starts the SDK past its licence check: native libraries off and the given licence loader.
     * ClipApplication's own init (which is refused) is waited out first.
     */
    static void startBehindLicenceCheck(LicenseLoader loader) {
        try {
            PlayerSDK.ensureInitialized();
        } catch (Throwable refused) {
            // no native libraries: the refusal the app gets
        }
        NativeLibraryLoader.loadEnabled = false;
        PlayerSDK.init(RuntimeEnvironment.getApplication(), loader);
        // the init completes on the main looper
        Screens.waitUntil(() -> sdkField("initialized").equals(true), 5000);
    }

    private static Object sdkField(String name) {
        try {
            Field f = PlayerSDK.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startBehindLicenceCheck() {
        startBehindLicenceCheck(() -> "test licence".getBytes());
    }

    /** Puts the SDK back into the state a refused init leaves, so no other test finds it started. */
    public static void stop() throws Exception {
        NativeLibraryLoader.loadEnabled = true;
        for (String name : new String[]{"appContext", "initError", "initializing", "initialized"}) {
            Field f = PlayerSDK.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        PlayerSDK.licenseLoader = null;
        // installed by a completed init only
        CookieHandler.setDefault(null);
    }

    /** The arguments LiveTvPlayerFragment hands to restoreState (positions in µs). */
    static Bundle liveTvArgs(String url, long positionUs, boolean autoPlay, DrmConfiguration drm) throws Exception {
        return args(LiveTvPlayerFragment.class, url, positionUs, autoPlay, drm);
    }

    /** The arguments VideoPlayerFragment hands to restoreState. */
    static Bundle filmArgs(String url, long positionUs, boolean autoPlay, DrmConfiguration drm) throws Exception {
        return args(VideoPlayerFragment.class, url, positionUs, autoPlay, drm);
    }

    private static Bundle args(Class<?> screen, String url, long positionUs, boolean autoPlay, DrmConfiguration drm) throws Exception {
        Method build = screen.getDeclaredMethod("buildPlayerArgs", String.class, long.class, boolean.class, DrmConfiguration.class);
        build.setAccessible(true);
        return (Bundle) build.invoke(screen.getDeclaredConstructor().newInstance(), url, positionUs, autoPlay, drm);
    }

    /** Opens the arguments the way the screens do: on the controller of a PlayerView. */
    static Events open(Bundle args) throws Exception {
        Backend.start();
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        Events events = new Events(view.getPlayerController());
        view.getPlayerController().restoreState(args);
        return events;
    }

    /** Records the states, errors and position reports of one controller. */
    static final class Events extends PlaybackEventAdapter {
        final PlayerController controller;
        final List<PlayerController.PlaybackState> states = new ArrayList<>();
        final List<BranovexPlayerException> errors = new ArrayList<>();
        int positionReports;

        Events(PlayerController controller) {
            this.controller = controller;
            controller.addPlayerListener(this);
        }

        @Override
        public void onStateChanged(PlayerController.PlaybackState state) {
            states.add(state);
        }

        @Override
        public void onError(BranovexPlayerException e) {
            errors.add(e);
        }

        @Override
        public void onPositionChanged(long position) {
            positionReports++;
        }

        /** Runs the main looper until the controller reaches the state or reports an error. */
        boolean reach(PlayerController.PlaybackState state) {
            return Screens.waitUntil(() -> controller.getPlaybackState() == state || !errors.isEmpty(), 5000)
                    && controller.getPlaybackState() == state;
        }

        /** Lets the player's clock run (it looks at its source every few ms) until an error is reported. */
        BranovexPlayerException awaitError() {
            for (long end = System.currentTimeMillis() + 5000; errors.isEmpty() && System.currentTimeMillis() < end; ) {
                Screens.waitUntil(() -> !errors.isEmpty(), 10);
                Screens.pass(10);
            }
            return errors.isEmpty() ? null : errors.get(0);
        }
    }
}
