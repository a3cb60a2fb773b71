/*
 * Charts one value each time the controller reports a completed load: the listener registered in
 * onStart divides controller.getStartOffset() by 1e6 and passes it to addValue. The three flags
 * returned true make MetricSeries record the previous value before each new one, re-add the last
 * expired value at the window's left edge and repeat the latest value at t=0, so the line is drawn
 * as steps.
 */
package com.branovex.sdk.debug.metrics;

import com.branovex.android.player.LoadEventAdapter;
import com.branovex.android.player.PlayerController;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

public class BandwidthMetric extends MetricSeries {
    private BandwidthListener listener;

    public BandwidthMetric(int color, YAxis.AxisDependency side_) {
        super(color, side_);
    }

    @Override
    protected void onStart(PlayerController controller) {
        // Sample the bandwidth estimate whenever a load completes
        listener = new BandwidthListener();
        controller.addEventSink(listener);

    }

    @Override
    protected void onStop(PlayerController controller) {
        // Removes the same instance onStart added, then drops it so the next onStart registers a
        // new one.
        controller.removeEventSink(listener);
        listener = null;
    }

    /**
     * Called once from the MetricSeries constructor, before this class's fields exist, so it must
     * return a constant.
     */
    @Override
    protected boolean shouldAppendLatest() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "Bandwidth est.";
    }

    @Override
    protected boolean shouldPrependOldest() {
        return true;
    }

    @Override
    protected boolean shouldRecordPrevious() {
        return true;
    }

    private class BandwidthListener extends LoadEventAdapter {

        @Override
        public void onLoadCompleted(
                DataSpec dataSpec, int dataType, int trackType, int priority, Format trackFormat,
                long mediaStartTimeMs, long mediaEndTimeMs,
                long elapsedRealtimeMs, long bytesLoaded, long loadDurationMs, int retryCount, int backOff) {
            // The inherited controller is nulled by detach, so a load reported after detaching
            // adds no value.
            if (controller != null) {
                // Example: a start offset of 2,000,000 is plotted as 2.0.
                float valueMbps = controller.getStartOffset() / 1E06F;
                addValue(valueMbps);
            }
        }
    }
}
