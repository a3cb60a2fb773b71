/*
 * Charts the bitrate, divided by 1e6, of each VideoTrackQuality passed to onQualityChanged. While
 * attached, the metric itself is the listener registered through addCueSink. The flags returned
 * true give the same step drawing as the other quality series.
 */
package com.branovex.sdk.debug.metrics;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.QualityListener;
import com.branovex.android.player.models.VideoTrackQuality;
import com.github.mikephil.charting.components.YAxis;

public class SelectedQualityMetric extends MetricSeries implements QualityListener {
    public SelectedQualityMetric(int color, YAxis.AxisDependency side_) {
        super(color, side_);
        dataSet.setHighlightEnabled(false);
    }

    @Override
    protected void onStart(PlayerController controller) {
        // Registers this object directly, so removeCueSink in onStop matches the same instance.
        controller.addCueSink(this);
    }

    @Override
    protected void onStop(PlayerController controller) {
        controller.removeCueSink(this);
    }

    @Override
    public void onQualityChanged(VideoTrackQuality quality) {
        // Example: a 4,000,000 bitrate is plotted as 4.0 at the current time.
        addValue(quality.getBitrate() / 1E06F);
    }

    @Override
    protected boolean shouldAppendLatest() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "Selected quality";
    }

    @Override
    protected boolean shouldPrependOldest() {
        return true;
    }

    @Override
    protected boolean shouldRecordPrevious() {
        return true;
    }
}
