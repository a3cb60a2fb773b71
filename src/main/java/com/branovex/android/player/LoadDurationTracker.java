package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Records how much media the last load covers.
 */
class LoadDurationTracker extends LoadEventAdapter {
    final AdaptiveTrackSelection.NbaAlgorithm stats;
    final AdaptiveTrackSelection owner;

    LoadDurationTracker(AdaptiveTrackSelection.NbaAlgorithm stats, AdaptiveTrackSelection owner) {
        this.stats = stats;
        this.owner = owner;
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int trackType, int dataType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int currentAttempt, int maxAttempts) {
        // Overwritten by each load. A load spanning 4000 to 6000 ms stores 2000.
        this.stats.chunkLengthMs = mediaEndTimeMs - mediaStartTimeMs;
    }
}
