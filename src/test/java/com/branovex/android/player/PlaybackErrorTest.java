/*
 * Opens streams that fail and checks which BranovexPlayerException type and cause are reported.
 * After each failure the controller must be back in Idle with its ExoPlayer released. A second
 * test counts requests to a local server that always answers 503, to confirm how many manifest
 * attempts the network configuration allows.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.HttpStatusException;
import com.google.android.exoplayer2.ParserException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

/** Failures of a stream map to the SDK's error types, and the player is released. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorTest {
    @Before
    public void setUp() {
        Players.startBehindLicenceCheck();
    }

    @After
    public void tearDown() throws Exception {
        Players.stop();
    }

    /**
     * Opens the file's URL as live TV and waits for the reported error. It checks the teardown
     * before handing the error back for type checks.
     */
    private BranovexPlayerException fail(String file) throws Exception {
        Players.Events events = Players.open(Players.liveTvArgs(Players.url(file), 0, true, null));
        BranovexPlayerException error = events.awaitError();
        assertEquals(PlayerController.PlaybackState.Idle, events.controller.getPlaybackState());
        assertNull(events.controller.getExoPlayer());
        return error;
    }

    @Test
    public void missingStreamIsADownloadErrorAndBadManifestAParsingError() throws Exception {
        // A 404 is a download error whose HttpStatusException cause names the code and the URL.
        BranovexPlayerException missing = fail("gone.m3u8");
        assertEquals(BranovexPlayerException.TYPE_DOWNLOAD_ERROR, missing.getType());
        assertTrue(missing.getCause() instanceof HttpStatusException);
        assertEquals("Response code 404 for " + Players.url("gone.m3u8"), missing.getCause().getMessage());

        // A manifest that fails to parse is a parsing error with ExoPlayer's ParserException as
        // cause.
        BranovexPlayerException broken = fail("broken.mpd");
        assertEquals(BranovexPlayerException.TYPE_MANIFEST_PARSING_FAILED, broken.getType());
        assertTrue(broken.getCause() instanceof ParserException);
    }

    @Test
    public void failingManifestIsRetriedAsTheNetworkConfigurationSays() throws Exception {
        // a server that is unavailable (503) on every attempt
        AtomicInteger attempts = new AtomicInteger();
        // The handler runs on the server's own thread, hence the atomic counter. Sending -1 as the
        // length means a 503 with no body.
        HttpServer server = Players.serve(exchange -> {
            attempts.incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live.m3u8";
            // With this manifest retry configuration, the manifest is fetched three times in all
            // before the error is reported, as asserted below.
            NetworkConfiguration network = new NetworkConfiguration.NetworkConfigurationBuilder()
                    .setManifestRetryConfiguration(new RetryConfiguration(2, 10, 1, 0, 10)).build();
            PlayerConfig config = new PlayerConfig.Builder(Players.liveTvArgs(url, 0, true, null)).setNetworkConfig(network).build();
            // Events is attached before openPlayback, so every state and error of this playback is
            // recorded. The built config carries the network configuration and is opened directly
            // on a PlayerView's controller.
            Players.Events events = new Players.Events(new PlayerView(RuntimeEnvironment.getApplication()).getPlayerController());
            events.controller.openPlayback(config);

            BranovexPlayerException error = events.awaitError();
            assertEquals(BranovexPlayerException.TYPE_DOWNLOAD_ERROR, error.getType());
            assertEquals("Response code 503 for " + url, error.getCause().getMessage());
            assertEquals(3, attempts.get());
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, and the finally block
            // runs even when an assertion fails.
            server.stop(0);
        }
    }
}
