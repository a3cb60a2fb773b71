package com.branovex.sdk.debug.metrics;

import com.branovex.android.player.LoadEventAdapter;
import com.branovex.android.player.PlayerController;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Records the download time in seconds of each completed chunk whose sample MIME type matches the
 * chosen track type. Unlike the other series, it also asks the host to redraw after each value.
 */
public class ChunkDownloadMetric extends MetricSeries {
    // 1 selects video chunks, 2 selects audio chunks
    private final int trackType;
    private ChunkListener listener;

    public ChunkDownloadMetric(int color, YAxis.AxisDependency side_, int trackType_) {
        super(color, side_);
        trackType = trackType_;
    }

    @Override
    protected void onStart(PlayerController controller) {
        // Listen for completed chunk downloads
        listener = new ChunkListener();
        controller.addEventSink(listener);
    }

    @Override
    protected void onStop(PlayerController controller) {
        controller.removeEventSink(listener);
        listener = null;
    }

    @Override
    protected String getTitle() {
        // Any trackType other than 1 is labeled (A).
        return "Chunk dl. time " + (trackType == 1 ? "(V)" : "(A)");
    }

    private class ChunkListener extends LoadEventAdapter {
        @Override
        public void onLoadCompleted(
                DataSpec dataSpec, int dataType, int trackType, int priority, Format trackFormat,
                long mediaStartTimeMs, long mediaEndTimeMs,
                long elapsedRealtimeMs, long bytesLoaded, long loadDurationMs, int retryCount, int backOff) {
            boolean shouldUpdate = false;
            // Loads with no format, or with no sample MIME type, are ignored.
            if (trackFormat != null && trackFormat.sampleMimeType != null) {
                String trackMime = trackFormat.sampleMimeType;
                // trackType here is the outer field, not the callback parameter of the same name.
                if ((ChunkDownloadMetric.this.trackType == 1 && trackMime.contains("video")) ||
                        ChunkDownloadMetric.this.trackType == 2 && trackMime.contains("audio")) {
                    // This is a chunk that we are interested in
                    shouldUpdate = true;
                }
            }
            // Update the metric by feeding it the downloaded chunk's metric.
            // Note that if any of the above is not respected, the host will not get updated
            if (shouldUpdate) {
                // For example, a loadDurationMs of 250 gives 0.25 s.
                float downloadSecs = ((float) loadDurationMs) / 1000.0F;
                addValue(downloadSecs);
                notifyHost();
            }
        }
    }
}
