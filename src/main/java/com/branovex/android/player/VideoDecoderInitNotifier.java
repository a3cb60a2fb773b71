/*
 * Runnable that holds a decoder name with its initialization timestamp and duration in
 * milliseconds. When run, it reports all three to each of the owner's video renderer listeners.
 */
package com.branovex.android.player;

class VideoDecoderInitNotifier implements Runnable {
    final PlayerListeners owner;
    final String decoderName;
    final long initializedTimestampMs;
    final long initializationDurationMs;

    VideoDecoderInitNotifier(PlayerListeners owner, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.owner = owner;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public void run() {
        // Every listener receives the same three values, in the collection's iteration order.
        for (final VideoRendererListener listener : owner.videoRendererListeners) {
            listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }
    }
}
