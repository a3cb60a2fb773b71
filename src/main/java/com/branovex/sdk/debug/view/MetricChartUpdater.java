package com.branovex.sdk.debug.view;

import com.branovex.sdk.debug.metrics.MetricSeries;
import com.github.mikephil.charting.data.k;
import com.github.mikephil.charting.e.b.f_2;

import java.util.List;

/**
 * Redraw loop for PlayerMetricChart. It refreshes every series on each run and re-posts itself
 * until reset removes it.
 */
class MetricChartUpdater implements Runnable {
    final PlayerMetricChart chart;

    MetricChartUpdater(PlayerMetricChart chart_) {
        chart = chart_;
    }

    @Override
    public void run() {
        // Iterate the current series data sets
        List currentSets = chart.chartData.c();
        // getDataSet runs for every series on each frame, since it shifts x values and drops
        // expired samples. It returns the same object each time, so contains finds it after the
        // first add.
        for(MetricSeries ms : chart.series) {
            // Get their top-to-date chart data
            k series =
                    ms.getDataSet();
            // Add it to the data only if we don't have it yet
            if (!currentSets.contains(series)) {
                if(series.s() > 0) {
                    // Add the data set to the chart being rendered
                    chart.chartData.a(series);
                }
            }
        }
        // Now gather dead entries and delete them
        for(int i=0;i<chart.chartData.c().size();i++) {
            f_2 ig = (f_2) currentSets.get(i);
            if(ig.s() == 0) {
                chart.chartData.b(i);
            }
        }
        // Finally, notify the chart and update the view
        chart.chartData.j();
        chart.m();
        chart.invalidate();
        // Schedule a new update
        chart.handler.postDelayed(this, chart.renderIntervalMs);
    }
}
