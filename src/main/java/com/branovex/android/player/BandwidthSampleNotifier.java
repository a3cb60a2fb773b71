/*
 * Holds one bandwidth sample captured at construction so it can be delivered later, for example on
 * another thread. When run, it passes the stored values unchanged to each listener in the owner's
 * bufferingListeners collection, in that collection's iteration order.
 */
package com.branovex.android.player;

/**
 * Delivers one bandwidth sample to every bandwidth listener.
 */
class BandwidthSampleNotifier implements Runnable {

    final PlayerListeners owner;
    final int numberOfSamples;
    final long samplesDurationMs;
    final long estimatedBitrate;
    final long adjustedBitrate;

    BandwidthSampleNotifier(PlayerListeners owner, int numberOfSamples, long samplesDurationMs, long estimatedBitrate, long adjustedBitrate) {
        this.owner = owner;
        this.numberOfSamples = numberOfSamples;
        this.samplesDurationMs = samplesDurationMs;
        this.estimatedBitrate = estimatedBitrate;
        this.adjustedBitrate = adjustedBitrate;
    }

    @Override
    public void run() {
        // The collection is read at run time, so the listeners present then receive the sample.
        for (BandwidthEstimator.BandwidthListener listener : owner.bufferingListeners) {
            listener.onBandwidthSample(numberOfSamples, samplesDurationMs, estimatedBitrate, adjustedBitrate);
        }
    }
}
