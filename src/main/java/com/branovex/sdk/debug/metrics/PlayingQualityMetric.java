/*
 * Charts the bitrate, divided by 1e6, of each video quality the controller reports through its
 * video-format listener. onStart registers a QualityListener and onStop removes it. Only
 * onVideoTrackQualitySelected adds values, and the flags returned true make the base class draw
 * them as steps that reach both t=0 and the window's left edge.
 */
package com.branovex.sdk.debug.metrics;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.VideoFormatListener;
import com.branovex.android.player.models.VideoTrackQuality;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.exoplayer2.Format;

public class PlayingQualityMetric extends MetricSeries {

    private VideoFormatListener listener;

    public PlayingQualityMetric(int color, YAxis.AxisDependency side_) {
        super(color, side_);
        // Runs after the base constructor has built dataSet; tapping the chart highlights no point
        // of this series.
        dataSet.setHighlightEnabled(false);
    }

    @Override
    protected void onStart(PlayerController controller) {
        listener = new QualityListener();
        // Start listening for video format changes
        controller.addVideoFormatListener(listener);
    }

    @Override
    protected void onStop(PlayerController controller) {
        // Removes the same instance onStart added, then drops it so the next onStart registers a
        // new one.
        controller.removeVideoFormatListener(listener);
        listener = null;
    }

    @Override
    protected boolean shouldAppendLatest() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "Playing quality";
    }

    @Override
    protected boolean shouldPrependOldest() {
        return true;
    }

    @Override
    protected boolean shouldRecordPrevious() {
        return true;
    }

    private final class QualityListener implements VideoFormatListener {

        /**
         * Selecting a track adds no value; only the quality callback below does.
         */
        @Override
        public void onVideoTrackSelected(Format format, int timelineId, long currentPos) {

        }

        @Override
        public void onVideoTrackQualitySelected(Format format, int timelineId, long bufferPos, VideoTrackQuality quality) {
            // Only report known bitrates
            if (format.bitrate >= 0) {
                // Negative bitrates, such as ExoPlayer's Format.NO_VALUE of -1, are skipped by the
                // check above; a 2,500,000 bitrate is plotted as 2.5.
                addValue(format.bitrate / 1E06F);
            }
        }
    }
}
