/*
 * Checks the buffer thresholds produced by the live TV player arguments, with all durations in
 * microseconds. Loading turns on below a low mark and off above a high mark, with hysteresis in
 * between. Playback needs less buffer to start at first than after a rebuffer.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buffering between the thresholds the app's screens configure (3 s low) and the SDK's defaults. */
@RunWith(RobolectricTestRunner.class)
public class BufferLoadControlTest {
    @After
    public void tearDown() throws Exception {
        Players.stop();
    }

    @Test
    public void loadsBelowTheLowMarkUntilTheHighMarkAndStartsWhenEnoughIsBuffered() throws Exception {
        // the charging check reads the SDK's context
        Players.startBehindLicenceCheck();
        BufferLoadControl control = new BufferLoadControl(
                new PlayerConfig.Builder(Players.liveTvArgs(Players.url("live.m3u8"), 0, true, null)).build().bufferConfig);
        // From 10 s the control is expected not to load until the buffer falls below 3 s. At 2.9 s
        // it loads and keeps loading at 30 s. Past 60 s, at 60.1 s, it stops, and it stays stopped
        // back at 30 s.
        assertFalse(control.shouldContinueLoading(10_000_000, 1));
        assertTrue(control.shouldContinueLoading(2_900_000, 1));
        assertTrue(control.shouldContinueLoading(30_000_000, 1));
        assertFalse(control.shouldContinueLoading(60_100_000, 1));
        assertFalse(control.shouldContinueLoading(30_000_000, 1));

        // A first start needs 2.5 s buffered, but a start after a rebuffer needs 5 s, so 2 s and 4
        // s each fall just short.
        assertFalse(control.shouldStartPlayback(2_000_000, 1, false));
        assertTrue(control.shouldStartPlayback(2_500_000, 1, false));
        assertFalse(control.shouldStartPlayback(4_000_000, 1, true));
        assertTrue(control.shouldStartPlayback(5_000_000, 1, true));
    }
}
