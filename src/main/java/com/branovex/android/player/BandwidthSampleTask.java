package com.branovex.android.player;

/**
 * Runs on the handler BandwidthAlgorithm posts it to. The poster checks that
 * context.bandwidthListener is non-null.
 */
class BandwidthSampleTask implements Runnable {
    final int index;
    final long bytes;
    final long durationMs;
    final AdaptiveTrackSelection.BandwidthAlgorithm algorithm;

    BandwidthSampleTask(AdaptiveTrackSelection.BandwidthAlgorithm algorithm, int index, long bytes, long durationMs) {
        this.algorithm = algorithm;
        this.index = index;
        this.bytes = bytes;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        algorithm.owner.context.bandwidthListener.onBandwidthSample(index, bytes, bytes, durationMs);
    }
}
