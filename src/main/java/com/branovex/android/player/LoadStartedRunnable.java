/*
 * Captures load event arguments in final fields. When executed, it passes them to onLoadCanceled
 * on every listener in owner.loadListeners.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Iterator;

class LoadStartedRunnable implements Runnable {
    final PlayerListeners owner;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    /**
     * The constructor takes this as its last parameter, and run passes it last as well.
     */
    final int formatFlags;
    final Format trackFormat;
    final long trackSelectionData;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final long elapsedRealtimeMs;
    final long loadDurationMs;
    final int bytesLoaded;

    LoadStartedRunnable(PlayerListeners owner, DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason,
                        Format trackFormat, long trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                        long elapsedRealtimeMs, long loadDurationMs, int bytesLoaded, int formatFlags) {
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
    }

    public void run() {
        // The listener collection is read at run time, so listeners added after construction still
        // receive the call. The raw iterator's elements are cast to LoadEventListener.
        Iterator iterator = this.owner.loadListeners.iterator();
        while (iterator.hasNext()) {
            LoadEventListener listener = (LoadEventListener) iterator.next();
            // Argument order matches the constructor's parameters exactly.
            listener.onLoadCanceled(this.dataSpec, this.dataType, this.trackType, this.trackSelectionReason,
                                   this.trackFormat, this.trackSelectionData, this.mediaStartTimeMs,
                                   this.mediaEndTimeMs, this.elapsedRealtimeMs, this.loadDurationMs,
                                   this.bytesLoaded, this.formatFlags);
        }
    }
}
