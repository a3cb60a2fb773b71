/*
 * Carries one bandwidth sample from BandwidthAlgorithm onto the handler's thread and hands it to
 * the context's bandwidth listener, passing the measured bitrate as both of the listener's last
 * two arguments.
 */
package com.branovex.android.player;

class BandwidthSampleTask implements Runnable {
    final int index;
    final long bytes;
    final long bitrate;
    final AdaptiveTrackSelection.BandwidthAlgorithm algorithm;

    BandwidthSampleTask(AdaptiveTrackSelection.BandwidthAlgorithm algorithm, int index, long bytes, long bitrate) {
        this.algorithm = algorithm;
        this.index = index;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    @Override
    public void run() {
        algorithm.owner.context.bandwidthListener.onBandwidthSample(index, bytes, bitrate, bitrate);
    }
}
