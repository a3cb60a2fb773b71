/*
 * Checks the SDK's two licence gates through the shared Players helpers. The first test leaves the
 * SDK as the app's own startup leaves it, with the native libraries absent, and expects a live-TV
 * playback to fail with an SDK-init error. The second starts the SDK past the native check with a
 * loader that has no licence, and expects a licence error followed by a return to Idle. Both tests
 * read the outcome from a Players.Events listener, and tearDown puts the static SDK state back to
 * the refused state.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branovex.DefaultLicenseLoader;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.exceptions.BranovexPlayerException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's licence gates: init as ClipApplication calls it, and the per-playback licence check. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSdkInitTest {
    @After
    public void tearDown() throws Exception {
        // Players.stop restores the static SDK fields and the native-library switch that the
        // second test changes; without it a later test in the same process would find the SDK
        // already started.
        Players.stop();
    }

    @Test
    public void initAsTheAppCallsItIsRefusedAndPlaybackReportsIt() throws Exception {
        // ClipApplication.onCreate has called PlayerSDK.init(this): the native libraries are absent.
        try {
            PlayerSDK.ensureInitialized();
            fail("the SDK started without its native libraries");
        } catch (Throwable refused) {
            // Throwable is caught rather than Exception because the refusal is an Error
            // (UnsatisfiedLinkError), which an Exception catch would let through.
            assertTrue(String.valueOf(refused), refused instanceof UnsatisfiedLinkError);
        }
        try {
            // The second test depends on this loader throwing IllegalStateException when nothing
            // is provisioned.
            new DefaultLicenseLoader(RuntimeEnvironment.getApplication()).getLicenseData();
            fail("a licence was found though none is provisioned");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("No license provisioned"));
        }

        Players.Events events = Players.open(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null));
        BranovexPlayerException error = events.awaitError();
        assertEquals(BranovexPlayerException.TYPE_SDK_INIT_ERROR, error.getType());
        // The player instance stays null, so the failure is reported without a player ever being
        // created.
        assertNull(events.controller.getExoPlayer());
    }

    @Test
    public void playbackWithoutAProvisionedLicenceIsStopped() throws Exception {
        // Past the native check, the per-playback registration still needs the licence data.
        Players.startBehindLicenceCheck(new DefaultLicenseLoader(RuntimeEnvironment.getApplication()));
        Players.Events events = Players.open(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null));

        BranovexPlayerException error = events.awaitError();
        assertEquals(BranovexPlayerException.TYPE_INVALID_PLAYER_LICENSE, error.getType());
        assertTrue(error.getCauseMessage().contains("Failed to load license data"));
        // reach returns true only if Idle is the state when it returns, even with an error already
        // recorded, so this checks that the controller settled back to Idle after the error.
        assertTrue(events.reach(PlayerController.PlaybackState.Idle));
        assertNull(events.controller.getExoPlayer());
    }
}
