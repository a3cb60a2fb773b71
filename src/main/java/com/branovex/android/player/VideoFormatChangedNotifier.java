/*
 * Runnable that hands the format captured at construction to onVideoInputFormatChanged on each of
 * the owner's video renderer listeners when run.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;

class VideoFormatChangedNotifier implements Runnable {
    final PlayerListeners owner;
    final Format format;

    VideoFormatChangedNotifier(PlayerListeners owner, Format format) {
        this.owner = owner;
        this.format = format;
    }

    @Override
    public void run() {
        for (VideoRendererListener l : owner.videoRendererListeners) {
            l.onVideoInputFormatChanged(format);
        }

    }
}
