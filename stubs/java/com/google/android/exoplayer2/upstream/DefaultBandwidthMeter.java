// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Estimates bandwidth from the transfers it is told of: each finished transfer is a sample, and
 * the estimate is the byte-weighted average bitrate of all samples so far.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {

    /** The estimate before the first sample, in bits per second. */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1000000;

    /** Builds meters. */
    public static final class Builder {
        private Handler eventHandler;
        private EventListener eventListener;

        public Builder setEventListener(Handler eventHandler, EventListener eventListener) {
            this.eventHandler = eventHandler;
            this.eventListener = eventListener;
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(eventHandler, eventListener);
        }
    }

    private final Handler eventHandler;
    private final EventListener eventListener;
    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytesTransferred;
    private long totalBytes;
    private long totalTimeMs;
    private long bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

    private DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        if (streamCount == 0) {
            sampleStartTimeMs = SystemClock.elapsedRealtime();
        }
        streamCount++;
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytes) {
        sampleBytesTransferred += bytes;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        // Returns silently when no transfer is open, whereas ExoPlayer's checkState throws here.
        if (streamCount == 0) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        final int sampleElapsedTimeMs = (int) (nowMs - sampleStartTimeMs);
        if (sampleElapsedTimeMs > 0 && sampleBytesTransferred > 0) {
            totalBytes += sampleBytesTransferred;
            totalTimeMs += sampleElapsedTimeMs;
            // The stub's estimate is all sample bytes times 8000 over all sample milliseconds, so
            // 500000 bytes over 2000 ms gives 2000000 bit/s, whereas ExoPlayer takes a
            // byte-weighted median of recent samples.
            bitrateEstimate = totalBytes * 8000 / totalTimeMs;
            final long bytes = sampleBytesTransferred;
            final long bitrate = bitrateEstimate;
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onBandwidthSample(sampleElapsedTimeMs, bytes, bitrate);
                    }
                });
            }
        }
        if (--streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
        sampleBytesTransferred = 0;
    }
}
