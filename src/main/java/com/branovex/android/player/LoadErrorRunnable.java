/*
 * Captures every argument of a failed load in final fields, so that run can later replay them to
 * each listener as onLoadError on whatever thread executes it.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.HttpStatusException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Iterator;

class LoadErrorRunnable implements Runnable {
    final PlayerListeners owner;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    /**
     * The constructor takes this value after bytesLoaded, and run passes it to the listener in the
     * same position.
     */
    final int formatFlags;
    final Format trackFormat;
    final long trackSelectionData;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final long elapsedRealtimeMs;
    final long loadDurationMs;
    final int bytesLoaded;
    /**
     * Passed through unchanged; it may be null if the caller supplied none.
     */
    final HttpStatusException error;

    LoadErrorRunnable(PlayerListeners owner, DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason,
                      Format trackFormat, long trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                      long elapsedRealtimeMs, long loadDurationMs, int bytesLoaded, int formatFlags,
                      HttpStatusException error) {
        this.owner = owner;
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackFormat = trackFormat;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
        this.formatFlags = formatFlags;
        this.error = error;
    }

    public void run() {
        // The listener collection is read when run executes, not when the runnable is created.
        // Each element is cast to LoadEventListener, so any other type throws ClassCastException.
        Iterator iterator = this.owner.loadListeners.iterator();
        while (iterator.hasNext()) {
            LoadEventListener listener = (LoadEventListener) iterator.next();
            // Argument order matches the constructor's parameter order exactly.
            listener.onLoadError(dataSpec, dataType, trackType, trackSelectionReason,
                                   trackFormat, trackSelectionData, mediaStartTimeMs,
                                   mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs,
                                   bytesLoaded, formatFlags, error);
        }
    }
}
