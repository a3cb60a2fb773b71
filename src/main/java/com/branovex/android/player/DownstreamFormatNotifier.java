/*
 * Captures one video format change (format, track index, time in microseconds) and, when run,
 * passes those values to each listener in the dispatcher's bitrateListeners, in that list's order.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;

class DownstreamFormatNotifier implements Runnable {

    final PlayerListeners dispatcher;
    final Format format;
    final int trackIndex;
    final long timeUs;

    DownstreamFormatNotifier(PlayerListeners dispatcher, Format format, int trackIndex, long timeUs) {
        this.dispatcher = dispatcher;
        this.format = format;
        this.trackIndex = trackIndex;
        this.timeUs = timeUs;
    }

    @Override
    public void run() {
        for (VideoFormatListener l : dispatcher.bitrateListeners) {
            l.onVideoTrackSelected(format, trackIndex, timeUs);
        }
    }
}
