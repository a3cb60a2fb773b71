package com.branovex.sdk.debug.metrics;

import com.branovex.android.player.PlayerController;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base for one chart line. It keeps timestamped samples alongside the data set's entries, and at
 * draw time rewrites each x value as seconds before now. Subclasses choose three behaviors, which
 * are read once in the constructor.
 */
public abstract class MetricSeries {

    private final List<Sample> samples;
    private final List<Entry> entries;
    protected final LineDataSet dataSet;
    protected PlayerController controller;
    private float lastValue;
    private final boolean appendLatest;
    private final boolean prependOldest;
    private final boolean recordPrevious;
    private boolean needsReset;
    private ChartHost host;

    public MetricSeries(int color, YAxis.AxisDependency side_) {
        samples = new LinkedList<>();
        entries = new LinkedList<>();
        // getTitle and the should* hooks run during this constructor, while subclass fields still
        // hold their default values.
        dataSet = new LineDataSet(entries, getTitle());
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1.0F);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setAxisDependency(side_);
        appendLatest = shouldAppendLatest();
        prependOldest = shouldPrependOldest();
        recordPrevious = shouldRecordPrevious();
    }

    /**
     * Each value is stamped with wall-clock time. With recordPrevious, an extra sample carries the
     * earlier value at the same instant, so the line steps instead of sloping.
     */
    protected void addValue(float value) {
        long now = System.currentTimeMillis();
        // If we have to retain a user-visible "previous"
        // value so that we can interpolate it on the chart
        if (recordPrevious) {
            // lastValue is -1 before the first value after attach, so the first step starts from
            // -1.
            samples.add(new Sample(now, lastValue));
            // The x value is a placeholder; getDataSet rewrites every entry's x from its sample
            // timestamp.
            dataSet.addEntry(new Entry(0.0F, lastValue));
        }
        // Store now
        lastValue = value;
        // Add the sample to our backing data
        samples.add(new Sample(now, lastValue));
        // Add the sample to the chart
        dataSet.addEntry(new Entry(0.0F, lastValue));
    }

    // Refreshes the data set so that its x values are
    // relative to now, in seconds
    public LineDataSet getDataSet() {
        // host must be attached here. With 30000 ms retention, for example, anything stamped more
        // than 30 s ago is dropped.
        long now = System.currentTimeMillis();
        Sample skippedSample = null;
        // Evaluate how many samples, if any, we have to skip
        // as they are older than now - host.getMaximumDataAgeMs()
        long age = now - host.getMaximumDataAgeMs();
        Iterator<Sample> iterator = samples.iterator();
        while (iterator.hasNext()) {
            Sample next = iterator.next();
            // Samples are kept in timestamp order, so the scan stops at the first one still in
            // range.
            if (next.timestampMs < age) {
                // Remove it both from samples and from the dataset
                skippedSample = next;
                iterator.remove();
                dataSet.removeFirst();
            } else {
                break;
            }
        }
        // If we have samples left
        if (samples.size() > 0) {
            // We have to adjust the dataset
            // To do that, we get the first sample in the
            // samples list (as this is the oldest) and re-package it (using the new offset).
            // But we first remove the previous record.
            dataSet.removeFirst();
            // We always retain at least one sample in the dataset,
            // as we can then compute the next x coordinate by just
            // snapping on the first one
            Sample first = samples.get(0);
            // Construct a new entry at this timestamp
            Entry snapped = new Entry((float) (first.timestampMs - now) / 1000.0F, first.value);
            dataSet.addEntryOrdered(snapped);
        }
        // needsReset means that the previous call appended
        // the latest value at t=0
        if (needsReset) {
            // This must come before the loop below, which pairs entries and samples by index.
            dataSet.removeLast();
            needsReset = false;
        }
        // Adjust the time offsets to measure since now
        for (int i = 0; i < samples.size(); i++) {
            // This relies on entries and samples having equal length here. For example, a sample
            // 12,500 ms old gets x = -12.5.
            Entry entry = entries.get(i);
            Sample sample = samples.get(i);
            entry.setX((sample.timestampMs - now) / 1000.0F);
            entry.setY(sample.value);
        }
        // If the behavior of this metric is that we always want
        // to draw it back with the "snapped" position at the oldest
        // value we have found by conducting the sample match and skip above, then
        // we add one to this new "oldest"
        if (prependOldest && skippedSample != null) {
            // Keeps the line reaching the left edge. With 30000 ms retention, for example, the
            // dropped value is redrawn at x = -30.
            samples.add(0, new Sample(now - host.getMaximumDataAgeMs(), skippedSample.value));
            // to the dataset, we use the host's retention to determine what t to use
            dataSet.addEntryOrdered(new Entry((float) (-host.getMaximumDataAgeMs()) / 1000.0F, skippedSample.value));
        }
        // If the behavior of this metric is that we always want
        // to have the latest value reported at t=0, we supply this.
        // We also need to check that the samples have values inside.
        // Note that we also set a flag (needsReset) and at the next iteration
        // we can get rid of t0 after having draw it on the chart
        if (appendLatest && samples.size() > 0) {
            // Reads the newest sample. The t=0 entry goes into the data set only, not into
            // samples.
            Sample last = samples.get(samples.size() - 1);
            Entry e = new Entry(0.0f, last.value);
            dataSet.addEntry(e);
            // Mark us as requiring a reset in the successive iteration
            // as this means that we need to purge e
            needsReset = true;
        }
        return dataSet;
    }

    /**
     * Only valid while attached, because host is null after detach.
     */
    protected void notifyHost() {
        host.onSeriesChanged(this);
    }

    /**
     * Re-attaching first detaches from the old controller. lastValue restarts at -1 for each
     * attachment.
     */
    public void attach(ChartHost host_, PlayerController controller_) {
        if (controller != null) {
            // Remove any previous attachment
            detach();
        }
        host = host_;
        controller = controller_;
        lastValue = -1.0F;
        onStart(controller_);
    }

    public void detach() {
        // onStop runs before controller is cleared, so subclasses still receive the controller
        // they registered with.
        onStop(controller);
        controller = null;
        host = null;
    }

    protected abstract void onStart(PlayerController controller);

    protected abstract void onStop(PlayerController controller);

    protected boolean shouldAppendLatest() {
        return false;
    }

    protected abstract String getTitle();

    protected boolean shouldPrependOldest() {
        return false;
    }

    protected boolean shouldRecordPrevious() {
        return false;
    }

    public interface ChartHost {
        // Should give the maximum record age
        // to which the chart is currently set up for
        long getMaximumDataAgeMs();

        // Should notify the chart that the series data
        // has been updated
        void onSeriesChanged(MetricSeries series);
    }

    /**
     * Holds a wall-clock timestamp in ms and a value in chart units.
     */
    private static class Sample {
        float value;
        long timestampMs;

        Sample(long timestampMs_, float value_) {
            value = value_;
            timestampMs = timestampMs_;
        }
    }
}
