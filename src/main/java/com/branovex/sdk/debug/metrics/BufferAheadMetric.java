/*
 * While attached, takes a buffer-ahead sample every intervalMs milliseconds: onStart posts a
 * BufferAheadPoller on handler, the poller reposts itself after each sample, and onStop removes
 * it.
 */
package com.branovex.sdk.debug.metrics;

import android.os.Handler;

import com.branovex.android.player.PlayerController;
import com.github.mikephil.charting.components.YAxis;

public class BufferAheadMetric extends MetricSeries {

    /**
     * Bound to the looper of the thread that constructs the metric; every poll runs there.
     */
    Handler handler = new Handler();
    long intervalMs = 100;

    private final Runnable pollTask = new BufferAheadPoller(this);

    public BufferAheadMetric(int color, YAxis.AxisDependency side_) {
        super(color, side_);
    }

    @Override
    protected void onStart(PlayerController controller) {
        // Polled metrics only require us to register a delayed task
        if (intervalMs != -1L) {
            handler.postDelayed(pollTask, intervalMs);
        }
    }

    @Override
    protected void onStop(PlayerController controller) {
        handler.removeCallbacks(pollTask);
    }

    @Override
    protected String getTitle() {
        return "Buffer ahead";
    }
}
