/*
 * Runnable that delivers a video-disabled event to each of the owner's video renderer listeners.
 * It passes the same DecoderCounters instance to every one of them.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.decoder.DecoderCounters;

class VideoDisabledNotifier implements Runnable {
    final PlayerListeners owner;
    final DecoderCounters counters;

    VideoDisabledNotifier(PlayerListeners owner, DecoderCounters counters) {
        this.owner = owner;
        this.counters = counters;
    }

    @Override
    public void run() {
        for (final VideoRendererListener listener : owner.videoRendererListeners) {
            listener.onVideoDisabled(counters);
        }
    }
}
