// Stand-in for ExoPlayer 2.8's BandwidthMeter.
package com.google.android.exoplayer2.upstream;

/** Estimates the available bandwidth. */
public interface BandwidthMeter {

    /** Told of each bandwidth sample. */
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    /** The estimate in bits per second. */
    long getBitrateEstimate();
}
