/*
 * Turns ExoPlayer transfer callbacks into bandwidth samples: onTransferStart opens per-source
 * state, onBytesTransferred adds up bytes and cuts a sample whenever the time or byte threshold is
 * reached, and onTransferEnd flushes any remainder. Each sample goes to the inherited Estimator
 * through addSample and is then reported to the optional listener. The listener's last argument is
 * the estimate after that sample. Byte and end callbacks for a source that was never started, or
 * has already ended, are ignored. The three transfer callbacks and getBitrateEstimate are
 * synchronized on the instance, which guards the shared transfer map.
 */
package com.branovex.android.player;

import com.branovex.abr.gen.Estimator;
import com.branovex.abr.gen.EstimatorConfiguration;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;

import java.util.HashMap;

/**
 * The BandwidthEstimator estimates the current bandwidth from the observed transfers and
 * notifies a {@link BandwidthListener} of the taken samples.
 */
public final class BandwidthEstimator extends Estimator implements BandwidthMeter, SourceListener.SourceListenerToken, TransferListener<Object> {
    /**
     * May be null when the builder got no listener; notifyListener then reports nothing.
     */
    private final BandwidthListener listener;
    private final Clock clock;
    /**
     * Byte threshold for cutting a sample; the builder passes its maxStartBytes, 524288 by
     * default.
     */
    private final int minSampleBytes;
    /**
     * Time threshold in ms for cutting a sample; the builder passes 1000 by default.
     */
    private final int minSampleIntervalMs;
    /**
     * Holds one entry per active source object, created on start and removed on end.
     */
    private HashMap<Object, TransferState> transfers = new HashMap<>();
    /**
     * Time in ms from start to end of the latest ended transfer that still had unsampled bytes;
     * stays 0 until such a transfer ends.
     */
    private long lastTransferDuration;

    /**
     * Creates an estimator
     *
     * @param configuration the configuration
     * @param minSampleBytes the number of bytes after which a sample is taken
     * @param minSampleIntervalMs the time in milliseconds after which a sample is taken
     * @param listener the listener to notify
     */
    private BandwidthEstimator(EstimatorConfiguration configuration, int minSampleBytes,
                               int minSampleIntervalMs, BandwidthListener listener) {
        super(configuration);
        this.minSampleBytes = minSampleBytes;
        this.minSampleIntervalMs = minSampleIntervalMs;
        this.clock = Clock.DEFAULT;
        this.listener = listener;
    }

    /**
     * The first argument is narrowed to int by a plain cast. The estimate is read after addSample,
     * so it already includes the new sample.
     */
    private void notifyListener(long numberOfSamples, long samplesDuration, long estimatedBitrate) {
        if (this.listener != null) {
            this.listener.onBandwidthSample((int) numberOfSamples, samplesDuration, estimatedBitrate, getEstimate());
        }
    }

    public long getLastTransferDuration() {
        return this.lastTransferDuration;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return getEstimate();
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytes) {
        TransferState state = transfers.get(source);
        // Bytes for a source without a preceding onTransferStart are dropped.
        if (state == null) {
            return;
        }
        final long currentTime = clock.elapsedRealtime();
        long sampleTimeMs = currentTime - state.sampleStartTime;
        state.sampleBytes += bytes;
        // Either threshold cuts a sample. With the defaults, 300 KiB after 1200 ms cuts on time,
        // and 600 KiB after 400 ms cuts on size.
        if (sampleTimeMs >= minSampleIntervalMs || state.sampleBytes >= minSampleBytes) {
            // Mid-transfer samples pass true, while the final flush in onTransferEnd passes false.
            addSample(state.sampleBytes, sampleTimeMs, true);
            notifyListener(sampleTimeMs, state.totalBytes, state.sampleBytes);
            // Restarting the window at the same timestamp used for the sample keeps each byte and
            // each millisecond in exactly one sample.
            state.sampleStartTime = currentTime;
            state.sampleBytes = 0;
        }
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        TransferState state = transfers.get(source);
        if (state == null) {
            return;
        }
        // If every byte was already sampled, no sample is added and lastTransferDuration keeps its
        // previous value.
        if (state.sampleBytes != 0) {
            final long currentTime = clock.elapsedRealtime();
            long sampleDurationMs = currentTime - state.sampleStartTime;
            // Store the duration of the whole transfer
            lastTransferDuration = currentTime - state.startTime;
            addSample(state.sampleBytes, sampleDurationMs, false);
            notifyListener(sampleDurationMs, state.totalBytes, state.sampleBytes);
        }
        transfers.remove(source);
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        // A repeated start for a source that has not ended reuses its entry; all fields are reset
        // below.
        TransferState state = transfers.get(source);
        if (state == null) {
            state = new TransferState();
            transfers.put(source, state);
        }
        state.sampleStartTime = clock.elapsedRealtime();
        state.startTime = state.sampleStartTime;
        // ExoPlayer puts C.LENGTH_UNSET in this field when the length is unknown.
        state.totalBytes = dataSpec.length;
        state.sampleBytes = 0;
    }

    /**
     * The builder for the bandwidth estimator
     */
    public final static class BandwidthEstimatorBuilder {

        /**
         * Passed to the constructor as minSampleBytes; no setter exists for it.
         */
        private int maxStartBytes = 512 * 1024;
        private int minIntervalMs = 1000;

        /**
         * These four values have no setters, so they always go into the configuration with the
         * defaults shown.
         */
        private int percentileWeight = 2000;
        private float percentile = 0.5f;
        private float alpha = 0.4f;
        private long minSampledBytes = 256 * 1024;
        private long defaultBitrateEstimate = 500000L;
        private float estimateFraction = 1.0f;
        private BandwidthEstimator.BandwidthListener listener;

        public BandwidthEstimatorBuilder setDefaultBitrateEstimate(long defaultBitrateEstimate) {
            this.defaultBitrateEstimate = defaultBitrateEstimate;
            return this;
        }

        public BandwidthEstimatorBuilder setEstimateFraction(float estimateFraction) {
            this.estimateFraction = estimateFraction;
            return this;
        }

        public BandwidthEstimatorBuilder setListener(BandwidthEstimator.BandwidthListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh configuration with every value stored as a string, for example
         * "0.5" for the percentile, so one builder can produce several estimators.
         */
        public BandwidthEstimator build() {
            EstimatorConfiguration configuration = new EstimatorConfiguration();
            configuration.set("percentileWeight", String.valueOf(percentileWeight));
            configuration.set("percentile", String.valueOf(percentile));
            configuration.set("alpha", String.valueOf(alpha));
            configuration.set("minSampledBytes", String.valueOf(minSampledBytes));
            configuration.set("defaultBitrateEstimate", String.valueOf(defaultBitrateEstimate));
            configuration.set("estimateFraction", String.valueOf(estimateFraction));
            return new BandwidthEstimator(configuration, maxStartBytes, minIntervalMs, listener);
        }
    }

    /**
     * Listener interface for bandwidth samples
     */
    public interface BandwidthListener {
        /**
         * Triggered when a sample is taken
         */
        void onBandwidthSample(int numberOfSamples, long samplesDurationMs, long estimatedBitrate, long adjustedBitrate);
    }

    /**
     * Holds the state of a single transfer
     */
    private class TransferState {
        /**
         * Set once per transfer and used only to compute lastTransferDuration.
         */
        long startTime;
        /**
         * Start of the current sample window; moves forward each time a sample is cut.
         */
        long sampleStartTime;
        /**
         * Bytes counted since sampleStartTime; reset to 0 after each sample.
         */
        int sampleBytes;
        long totalBytes;
    }
}
