package com.branovex.sdk.debug.view;

/**
 * Redraw loop for PlayerStateChart: rebuild the bar stack, redraw, then re-post itself every
 * renderIntervalMs.
 */
class StateChartUpdater implements Runnable {
    final PlayerStateChart chart;

    StateChartUpdater(PlayerStateChart chart_) {
        chart = chart_;
    }

    @Override
    public void run() {
        // Update the color offsets on the bars
        chart.updateBars();
        // Notify that the data has been externally updated
        chart.notifyDataSetChanged();
        // Trigger redraw
        chart.invalidate();
        // Schedule a new update
        chart.handler.postDelayed(this, chart.renderIntervalMs);
    }
}
