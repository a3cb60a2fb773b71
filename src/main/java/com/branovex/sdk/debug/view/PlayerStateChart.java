package com.branovex.sdk.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;

import com.branovex.android.player.DisplayInfo;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A single horizontal stacked bar covering the last 30 s of playback states, one colored segment
 * per state. It is redrawn every renderIntervalMs.
 */
public class PlayerStateChart extends HorizontalBarChart implements PlayerListener, MetricChartView {

    private static final int idleColor = Color.parseColor("#bae1ff");
    private static final int preparingColor = Color.parseColor("#ffb3ba");
    private static final int bufferingColor = Color.parseColor("#ffdfba");
    private static final int pausingColor = Color.parseColor("#ffffba");
    private static final int playingColor = Color.parseColor("#baffc9");
    private static final int finishedColor = Color.parseColor("#dbe0c9");

    private PlayerController controller;
    private BarEntry barEntry;
    private BarData barData;
    private ArrayList<Float> offsets;
    private ArrayList<Integer> colors;
    /**
     * Null until a controller is set. Samples are ordered by timestamp, oldest first.
     */
    private List<StateSample> samples;
    final Handler handler = new Handler();
    long renderIntervalMs = 33;
    private final Runnable updateTask = new StateChartUpdater(this);

    public PlayerStateChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    public PlayerStateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public PlayerStateChart(Context context) {
        super(context);
        initChart();
    }

    private void initChart() {
        setBackgroundColor(Color.parseColor("#88000000"));

        List<LegendEntry> legend = new ArrayList<>();
        legend.add(new LegendEntry("Idle", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, idleColor));
        legend.add(new LegendEntry("Preparing", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, preparingColor));
        legend.add(new LegendEntry("Buffering", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, bufferingColor));
        legend.add(new LegendEntry("Playing", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, playingColor));
        legend.add(new LegendEntry("Pausing", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, pausingColor));
        legend.add(new LegendEntry("Finished", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, finishedColor));
        getLegend().setCustom(legend);
        getLegend().setTextColor(Color.WHITE);

        setDrawGridBackground(false);
        setDrawValueAboveBar(true);
        setDescription(null);
        setDrawBorders(false);

        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setDrawLabels(false);
        getAxisRight().setDrawGridLines(false);

        getAxisLeft().setTextColor(Color.WHITE);
        getAxisLeft().setDrawAxisLine(true);
        getAxisLeft().setDrawLabels(true);
        getAxisLeft().setDrawGridLines(false);

        getXAxis().setDrawAxisLine(false);
        getXAxis().setDrawLabels(false);
        getXAxis().setDrawGridLines(false);

        setTouchEnabled(false);

        // A single stacked entry holds all the state segments
        barEntry = new BarEntry(0.0f, new float[0]);
        BarDataSet dataSet = new BarDataSet(java.util.Collections.singletonList(barEntry), null);
        dataSet.setDrawValues(false);
        barData = new BarData(dataSet);

        setData(barData);

        offsets = new ArrayList<>();
        colors = new ArrayList<>();
    }

    // Run this method every time before we invalidate and trigger
    // a rendering loop
    final void updateBars() {
        // There is nothing to draw before setPlayerController creates the sample list.
        if(samples == null) {
            // Not interesting
            return;
        }
        long now = System.currentTimeMillis();

        // Run from the past to the future on the samples
        // and evaluate offsets from relative "now" based on durations.
        // These will suffice. Each state lasts a given offset from now
        // and this is computed by back-sampling and doing now-sampleTsMs
        // offsets also store the color
        offsets.clear();
        colors.clear();
        // The accumulator is a collector of the delays that we add
        long acc = 0;
        // Walks from newest to oldest, with acc holding the ms already assigned, so each segment
        // spans from its state's start to the newer one's. For example, states begun 10 s and 4 s
        // ago get 6 s and 4 s.
        for(int i = samples.size()-1;i>=0;i--) {
            StateSample s = samples.get(i);
            // Find the color from the state
            int color = -1;
            if(s.state == PlayerController.PlaybackState.Idle) {
                color = idleColor;
            } else if(s.state == PlayerController.PlaybackState.Preparing) {
                color = preparingColor;
            } else if(s.state == PlayerController.PlaybackState.Buffering) {
                color = bufferingColor;
            } else if(s.state == PlayerController.PlaybackState.Pausing) {
                color = pausingColor;
            } else if(s.state == PlayerController.PlaybackState.Playing) {
                color = playingColor;
            } else if (s.state == PlayerController.PlaybackState.Finished) {
                color = finishedColor;
            }
            colors.add(color);
            // Find the age of this sample
            long duration = now - s.timestampMs;
            // Clamp age to the maximum age we have defined
            long elapsed = Math.min(30000, duration) - acc;
            acc += elapsed;
            // Store the elapsed offset (in seconds, negative)
            offsets.add(-(elapsed / 1000.0f));
            // If the duration is over the horizon of inteterest,
            // then we have covered what we needed
            if(duration > 30000) {
                // Samples older than this one would fall wholly outside the window.
                break;
            }
        }
        // If necessary, append the final state sample
        // The MPAndroidChart draws the stackable entries by summing them up
        // so that is why we pad with the remaining entry to fill much of
        // the bar.
        if(acc < 30000) {
            // Pads the uncovered part of the window. For example, acc at 12000 adds -18 s.
            offsets.add(-((30000 - acc) / 1000.0f));
            // Color 0 is fully transparent, so the padding is invisible.
            colors.add(0);
        }
        // We must now reverse the stack
        Collections.reverse(colors);
        // Reuse the barEntry
        float[] stack = new float[offsets.size()];
        int idx = 0;
        // Offsets and colors were built newest first. Both end up oldest first, so stack index i
        // matches colors index i.
        for(int i = offsets.size()-1;i>=0;i--) {
            stack[idx] = offsets.get(i);
            idx += 1;
        }
        barEntry.setVals(stack);

        // Re-create the data set with the new color assignment
        BarDataSet dataSet = new BarDataSet(java.util.Collections.singletonList(barEntry), null);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        barData.removeDataSet(0);
        barData.addDataSet(dataSet);
    }

    public void setPlayerController(PlayerController controller_) {
        // Remove the previous setup
        if(controller != null) {
            controller.removePlayerListener(this);
            // The old task is removed so only one redraw loop runs after switching controllers.
            handler.removeCallbacks(updateTask);
        }
        controller = controller_;
        // Each controller starts with an empty history.
        samples = new ArrayList<>();
        // The listener is added after samples exists, because onStateChanged appends to it.
        controller.addPlayerListener(this);
        // Schedule the update
        if(renderIntervalMs != -1L) {
            // Only runs when renderIntervalMs isn't -1; with -1 the chart redraws only on
            // invalidate.
            handler.postDelayed(updateTask, renderIntervalMs);
        }
        invalidate();
    }

    /**
     * Records each transition with its wall-clock time, then trims samples older than 30 s. The
     * newest stale sample is kept, because its state still covers the start of the window.
     */
    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        long now = System.currentTimeMillis();
        samples.add(new StateSample(state, now));
        // Iterate to cull samples older than 30s
        long acceptThresholdMs = now - 30000;
        int i = 0;
        // If we have to remove a number of elements, set up a
        // collection here
        List<StateSample> toRemove = null;
        while(i < samples.size()) {
            StateSample ss = samples.get(i);
            if(ss.timestampMs >= acceptThresholdMs) {
                // It's ok to stop here
                break;
            } else {
                // Accumulate samples to remove
                if((i+1)<samples.size()) {
                    // Can only remove if the next element
                    // also exceeds the acceptable range of values.
                    // This is to avoid removing the last relevant sample in order to retain a reference
                    // that the chart can use to evaluate the first bar
                    StateSample nextSs = samples.get(i+1);
                    // Sample i goes only if sample i+1 also began before the threshold. With
                    // states 50 s, 40 s and 10 s ago, only the 50 s one is dropped.
                    if(nextSs.timestampMs < acceptThresholdMs) {
                        if(toRemove == null) {
                            toRemove = new LinkedList<>();
                        }
                        toRemove.add(ss);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            i += 1;
        }
        // After iterating, if necessary remove them
        if(toRemove != null) {
            // Removal is deferred so indexes don't shift during the scan.
            samples.removeAll(toRemove);
        }
        invalidate();
    }

    /**
     * Only state changes are charted; the remaining callbacks are empty.
     */
    @Override
    public void onFullyBuffered() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

    }

    @Override
    public void onError(BranovexPlayerException exception) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onPositionChanged(long positionUs) {

    }

    @Override
    public void onProgress(long currentPosition, long totalDuration) {

    }

    @Override
    public void onDurationChanged(long durationUs) {

    }

    @Override
    public void onBufferedPosition(long bufferedPositionUs) {

    }

    @Override
    public void onSourceChanged(DisplayInfo di, boolean seekable) {

    }

    /**
     * A playback state and the wall-clock ms when it began, fixed at construction.
     */
    private static class StateSample {
        final PlayerController.PlaybackState state;
        final long timestampMs;

        StateSample(PlayerController.PlaybackState state_, long timestampMs_) {
            state = state_;
            timestampMs = timestampMs_;
        }
    }
}
