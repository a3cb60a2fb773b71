/*
 * Snapshot of one load that has begun, with the same fields as the completion notifier minus
 * elapsed time, duration and byte count. On run it passes the values unchanged to each listener in
 * the dispatcher's loadListeners, read at run time.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

class LoadStartedNotifier implements Runnable {
    final PlayerListeners dispatcher;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    final Format trackFormat;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final int loadFlags;
    final int eventFlags;

    LoadStartedNotifier(
            PlayerListeners dispatcher,
            DataSpec dataSpec,
            int dataType,
            int trackType,
            int trackSelectionReason,
            Format trackFormat,
            long mediaStartTimeMs,
            long mediaEndTimeMs,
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
        this.loadFlags = loadFlags;
        this.eventFlags = eventFlags;
    }

    @Override
    public void run() {
        // Every listener gets the same DataSpec and Format references, because this class makes no
        // copies.
        for (LoadEventListener l : dispatcher.loadListeners) {
            l.onLoadStarted(dataSpec, dataType, trackType, trackSelectionReason, trackFormat, mediaStartTimeMs, mediaEndTimeMs, loadFlags, eventFlags);
        }
    }
}
