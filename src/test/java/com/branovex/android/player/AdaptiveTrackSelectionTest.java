/*
 * Checks that the app's video track selection switches quality by measured bandwidth, and only
 * within its buffer limits. Downloads are fed to the controller's event dispatcher while the clock
 * is advanced, and updateSelectedTrack is then called with buffered durations in microseconds.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.com.mimenix.cliptv.Screens;

/** Bandwidth-based quality switching under the ABR limits the app's screens configure (5 s up, 15 s down). */
@RunWith(RobolectricTestRunner.class)
public class AdaptiveTrackSelectionTest {
    private static Format video(int bitrate, int height) {
        // Width follows 16:9 from the height, so 720 gives 1280 and 480 gives 853.
        return Format.createVideoContainerFormat(String.valueOf(height), null, MimeTypes.APPLICATION_M3U8,
                MimeTypes.VIDEO_H264, "avc1.4d401f", bitrate, height * 16 / 9, height, 25, 0);
    }

    /** A segment download as the player's data sources report it: bytes over the given time. */
    private static void download(PlayerController controller, int bytes, long ms) {
        PlayerListeners dispatcher = controller.getEventDispatcher();
        dispatcher.notifyTransferStart(controller, new DataSpec(Uri.parse("http://127.0.0.1/seg.ts")));
        Screens.pass(ms);
        dispatcher.notifyBytesTransferred(controller, bytes);
        dispatcher.notifyTransferEnd(controller);
    }

    @Test
    public void qualityFollowsBandwidthWithinTheBufferLimits() throws Exception {
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        controller.setAbrConfig(new PlayerConfig.Builder(Players.liveTvArgs(Players.url("master.m3u8"), 0, true, null)).build().abrConfig);
        // 75% of 800 kbit/s is 600 kbit/s, below the 1.2 Mbit/s track, so the 400 kbit/s track is
        // chosen.
        AdaptiveTrackSelection selection = (AdaptiveTrackSelection) new AdaptiveTrackSelection.VideoTrackSelectionFactory(controller, null, null, null, null)
                .createTrackSelection(new TrackGroup(video(400_000, 234), video(3_000_000, 720), video(1_200_000, 480)), 0, 1, 2);
        // no sample yet: the 800 kbit/s initial estimate
        assertEquals(400_000, selection.getSelectedFormat().bitrate);

        download(controller, 500_000, 1000); // 4 Mbit/s, of which 75% counts
        selection.updateSelectedTrack(0, 4_000_000, C.TIME_UNSET);
        // At 4 s buffered, below the 5 s needed to go up, the 3 Mbit/s estimate does not yet raise
        // quality.
        assertEquals(400_000, selection.getSelectedFormat().bitrate);
        selection.updateSelectedTrack(0, 5_000_000, C.TIME_UNSET);
        // At 5 s it reaches the 3 Mbit/s track, since 75% of 4 Mbit/s is exactly 3 Mbit/s.
        assertEquals(3_000_000, selection.getSelectedFormat().bitrate);

        download(controller, 100_000, 4000); // the average falls to 960 kbit/s
        selection.updateSelectedTrack(0, 15_000_000, C.TIME_UNSET);
        // 75% of 960 kbit/s is 720 kbit/s, yet with 15 s buffered the high track is kept.
        assertEquals(3_000_000, selection.getSelectedFormat().bitrate);
        selection.updateSelectedTrack(0, 14_000_000, C.TIME_UNSET);
        // Below 15 s it drops past the 1.2 Mbit/s track to 400 kbit/s, the only track under 720
        // kbit/s.
        assertEquals(400_000, selection.getSelectedFormat().bitrate);
    }
}
