package com.branovex.sdk.debug.view;

import com.branovex.sdk.debug.metrics.MetricSeries;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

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
        List currentSets = chart.chartData.getDataSets();
        // getDataSet runs for every series on each frame, since it shifts x values and drops
        // expired samples. It returns the same object each time, so contains finds it after the
        // first add.
        for(MetricSeries ms : chart.series) {
            // Get their top-to-date chart data
            LineDataSet series =
                    ms.getDataSet();
            // Add it to the data only if we don't have it yet
            if (!currentSets.contains(series)) {
                if(series.getEntryCount() > 0) {
                    // Add the data set to the chart being rendered
                    chart.chartData.addDataSet(series);
                }
            }
        }
        // Now gather dead entries and delete them
        for(int i=0;i<chart.chartData.getDataSets().size();i++) {
            ILineDataSet ig = (ILineDataSet) currentSets.get(i);
            if(ig.getEntryCount() == 0) {
                chart.chartData.removeDataSet(i);
                i--;
            }
        }
        // Finally, notify the chart and update the view
        chart.chartData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Schedule a new update
        chart.handler.postDelayed(this, chart.renderIntervalMs);
    }
}
