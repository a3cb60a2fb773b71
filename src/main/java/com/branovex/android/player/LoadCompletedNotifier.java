/*
 * Holds a snapshot of one completed load: its request spec, data and track types, selection
 * reason, format, media time range, elapsed realtime, load duration, bytes loaded and two flag
 * sets. On run it forwards every value unchanged to each listener in the dispatcher's
 * loadListeners. Because it is a Runnable, it can be posted to a handler, and its values stay
 * fixed from construction until then.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

class LoadCompletedNotifier implements Runnable {
    final PlayerListeners dispatcher;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    final Format trackFormat;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final long elapsedRealtimeMs;
    final long loadDurationMs;
    final long bytesLoaded;
    final int loadFlags;
    final int eventFlags;

    LoadCompletedNotifier(
            PlayerListeners dispatcher,
            DataSpec dataSpec,
            int dataType,
            int trackType,
            int trackSelectionReason,
            Format trackFormat,
            long mediaStartTimeMs,
            long mediaEndTimeMs,
            long elapsedRealtimeMs,
            long loadDurationMs,
            long bytesLoaded,
            int loadFlags,
            int eventFlags) {
        this.dispatcher = dispatcher;
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackFormat = trackFormat;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
        this.loadFlags = loadFlags;
        this.eventFlags = eventFlags;
    }

    @Override
    public void run() {
        // The listener list is read from the dispatcher when run executes, not when the notifier
        // is built, so listeners added in between are included.
        for (LoadEventListener l : dispatcher.loadListeners) {
            l.onLoadCompleted(dataSpec, dataType, trackType, trackSelectionReason, trackFormat, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded, loadFlags, eventFlags);
        }
    }
}
