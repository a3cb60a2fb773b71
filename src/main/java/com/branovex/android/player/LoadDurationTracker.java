package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Records how much media the last finished load covered.
 */
class LoadDurationTracker extends LoadEventAdapter {
    final AbrTrackSelection.NbaAlgorithm stats;
    final AbrTrackSelection owner;

    LoadDurationTracker(AbrTrackSelection.NbaAlgorithm stats, AbrTrackSelection owner) {
        this.stats = stats;
        this.owner = owner;
    }

    @Override
    public void onLoadFinished(DataSpec dataSpec, int trackType, int dataType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int currentAttempt, int maxAttempts) {
        // Overwritten by each finished load. A load spanning 4000 to 6000 ms stores 2000.
        this.stats.segmentDurationMs = mediaEndTimeMs - mediaStartTimeMs;
    }
}
