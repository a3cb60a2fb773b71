/*
 * Draws the enabled player metrics as lines on a LineChart. setPlayerController clears the
 * previous setup, builds one MetricSeries for each bit set in metricFlags, attaches each to this
 * chart and the controller, installs a new LineData and starts MetricChartUpdater. Every
 * renderIntervalMs the updater pulls each series' refreshed data set into chartData and redraws.
 * Series read getMaximumDataAgeMs to drop samples older than the window, and when a marker axis is
 * set, QualityMarkers draws one horizontal line per available video quality.
 */
package com.branovex.sdk.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.sdk.debug.metrics.BandwidthMetric;
import com.branovex.sdk.debug.metrics.BufferAheadMetric;
import com.branovex.sdk.debug.metrics.BufferBehindMetric;
import com.branovex.sdk.debug.metrics.ChunkDownloadMetric;
import com.branovex.sdk.debug.metrics.MetricSeries;
import com.branovex.sdk.debug.metrics.PlayingQualityMetric;
import com.branovex.sdk.debug.metrics.SelectedQualityMetric;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PlayerMetricChart extends LineChart implements MetricChartView, MetricSeries.ChartHost {

    /**
     * Package-private so MetricChartUpdater can read it; it stays null until setPlayerController
     * sets it, which is why the updater is only scheduled after that.
     */
    LineData chartData;
    /**
     * Width of the visible window: series drop samples older than now minus this, so 30000 shows
     * the last 30 seconds.
     */
    private long maxDataAgeMs = 30000;
    /**
     * Delay between render ticks, read again at each reschedule; 33 ms gives about 30 refreshes a
     * second.
     */
    long renderIntervalMs = 33;
    /**
     * Bitmask of the series to build, from 1 for buffer ahead through 64 for selected quality.
     */
    private int metricFlags = 0;
    /**
     * Y axis for the quality markers; null means none are installed.
     */
    private YAxis.AxisDependency axisSide = null;
    List<MetricSeries> series = new ArrayList<>();
    /**
     * Bound to the constructing thread's looper, which runs every render tick.
     */
    Handler handler = new Handler();
    private final Runnable updateTask = new MetricChartUpdater(this);
    private QualityMarkers qualityMarkers;

    public PlayerMetricChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    public PlayerMetricChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public PlayerMetricChart(Context context) {
        super(context);
        initChart();
    }

    private void initChart() {
        setBackgroundColor(Color.parseColor("#88000000"));
        getAxisLeft().setTextColor(Color.GRAY);
        getAxisRight().setTextColor(Color.GRAY);
        getXAxis().setTextColor(Color.GRAY);
        getLegend().setTextColor(Color.WHITE);
        // Hide default chart description
        setDescription(null);
    }

    /**
     * Clears out everything before we can set up
     * metrics for a fresh data set.
     */
    public void reset() {
        // Stopping the render tick first keeps the updater from pulling data sets from series that
        // are being detached.
        handler.removeCallbacks(updateTask);
        if (qualityMarkers != null) {
            qualityMarkers.detach();
        }
        for (MetricSeries ms : series) {
            ms.detach();
        }
        // Detached series are discarded; setPlayerController builds new instances instead of
        // reattaching these.
        series.clear();
    }

    @Override
    public long getMaximumDataAgeMs() {
        return maxDataAgeMs;
    }

    /**
     * Series read this on each getDataSet, so a change applies from the next render tick.
     */
    public void setMaximumDataAgeMs(long maxDataAgeMs_) {
        maxDataAgeMs = maxDataAgeMs_;
    }

    /**
     * The controller is dereferenced by every series' onStart and by the markers, so it must not
     * be null.
     */
    public void setPlayerController(PlayerController controller) {
        // Reset any state we have
        reset();

        // If we have requested video quality markers,
        // install the marker handler now.
        if (axisSide != null) {
            // LEFT selects the left axis; any other non-null side uses the right one.
            qualityMarkers = new QualityMarkers(axisSide == YAxis.AxisDependency.LEFT ? getAxisLeft() : getAxisRight());
            qualityMarkers.attach(controller);
        }

        // Example: flags 17 (1 + 16) builds only the buffer-ahead and bandwidth series, in the
        // order of these checks.
        if (isFlagEnabled(1)) {
            series.add(new BufferAheadMetric(Color.BLUE, YAxis.AxisDependency.RIGHT));
        }
        if (isFlagEnabled(2)) {
            series.add(new BufferBehindMetric(Color.RED, YAxis.AxisDependency.RIGHT));
        }
        if (isFlagEnabled(4)) {
            // Track type 1 makes ChunkDownloadMetric count video chunks; the next check passes 2
            // for audio.
            series.add(new ChunkDownloadMetric(Color.GREEN, YAxis.AxisDependency.RIGHT, 1));
        }
        if (isFlagEnabled(8)) {
            series.add(new ChunkDownloadMetric(Color.MAGENTA, YAxis.AxisDependency.RIGHT, 2));
        }
        if (isFlagEnabled(16)) {
            series.add(new BandwidthMetric(Color.YELLOW, YAxis.AxisDependency.LEFT));
        }
        if (isFlagEnabled(32)) {
            series.add(new PlayingQualityMetric(Color.CYAN, YAxis.AxisDependency.LEFT));
        }
        if (isFlagEnabled(64)) {
            series.add(new SelectedQualityMetric(Color.parseColor("#ffb347"), YAxis.AxisDependency.LEFT));
        }

        for (MetricSeries ms : series) {
            // Each attach runs the series' onStart, which starts its listener or poller; its data
            // reaches chartData only through the updater.
            ms.attach(this, controller);
        }


        // Now set up the graph data
        chartData = new LineData();
        // The new LineData starts empty, and the updater adds each series' data set once that set
        // holds entries.
        setData(chartData);
        // The first render tick runs one interval from now.
        handler.postDelayed(updateTask, renderIntervalMs);
    }

    /**
     * Takes effect at the next reschedule, because the updater reads renderIntervalMs each time it
     * reposts.
     */
    public void setRenderUpdateInterval(int upi_) {
        renderIntervalMs = upi_;
    }

    /**
     * Takes effect at the next setPlayerController.
     */
    public void setMetricFlags(int flags) {
        metricFlags = flags;
    }

    /**
     * Takes effect at the next setPlayerController; null removes the quality markers.
     */
    public void setQualityMarkerAxis(YAxis.AxisDependency side) {
        axisSide = side;
    }

    public boolean isFlagEnabled(int flag) {
        // Every bit of flag must be set, so isFlagEnabled(3) is true only when both 1 and 2 are
        // set.
        return (metricFlags & flag) == flag;
    }

    @Override
    public void onSeriesChanged(MetricSeries series_) {
        // Only schedules a redraw; the data sets themselves are refreshed by the render tick.
        invalidate();
    }

    /**
     * Listens to the controller's playback events, and on completion replaces its limit lines on
     * the chosen axis with one per video quality the controller reports.
     */
    private class QualityMarkers extends PlaybackEventAdapter {
        private final int lineColor = Color.parseColor("#ff6961");
        private final YAxis axis;
        private PlayerController controller;
        /**
         * Tracks the lines this object added, so they can be removed from the shared axis without
         * touching any others.
         */
        private List<LimitLine> markers;

        QualityMarkers(YAxis axis_) {
            axis = axis_;
            markers = new LinkedList<>();
        }

        void attach(PlayerController controller_) {
            // Attaching again first unregisters from the previous controller and removes its
            // lines.
            if (controller != null) {
                detach();
            }
            controller = controller_;
            markers.clear();
            controller_.addPlayerListener(this);
        }

        @Override
        public void onCompleted() {
            // Remove any previous markers
            for (LimitLine l : markers) {
                axis.removeLimitLine(l);
            }
            markers.clear();
            // Example: qualities of 1,500,000 and 3,000,000 give lines at 1.5 and 3.0, labelled
            // 1.50Mbps and 3.00Mbps.
            List<VideoTrackQuality> vts = controller.getVideoQualities();
            float limit = 0;
            for (VideoTrackQuality qt : vts) {
                float bitrateMbps = qt.getBitrate() / 1E06F;
                limit = Math.max(limit, bitrateMbps);
                // Locale.US keeps a dot as the decimal separator whatever the device locale.
                LimitLine marker = new LimitLine(bitrateMbps, String.format(Locale.US, "%.2fMbps", bitrateMbps));
                marker.setTextColor(Color.WHITE);
                marker.setLineColor(lineColor);
                marker.setLineWidth(0.4f);
                markers.add(marker);
                axis.addLimitLine(marker);
            }
        }

        void detach() {
            // Dereferences controller, so attach must have run before this.
            controller.removePlayerListener(this);
            for (LimitLine l : markers) {
                axis.removeLimitLine(l);
            }
            markers.clear();
        }
    }
}
