// Stand-in for the ExoPlayer 2.8 fork's RetryCounter.
package com.google.android.exoplayer2.upstream;

import java.util.Random;

/** How often, and after what randomized exponential delay, a failed load is tried again. */
public final class RetryCounter {

    private static final Random RANDOM = new Random();

    public final int maxRetries;
    public final long initialDelayMs;
    public final float backoffMultiplier;
    public final float randomizationFactor;
    public final long maxDelayMs;

    public RetryCounter(int maxRetries, long initialDelayMs, float backoffMultiplier, float randomizationFactor,
            long maxDelayMs) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.backoffMultiplier = backoffMultiplier;
        this.randomizationFactor = randomizationFactor;
        this.maxDelayMs = maxDelayMs;
    }

    /**
     * The delay before retry number retry (1 for the first): initialDelayMs * multiplier^(retry-1),
     * spread by +/- randomizationFactor and capped at maxDelayMs.
     */
    public long getRetryDelayMs(int retry) {
        double delay = initialDelayMs * Math.pow(backoffMultiplier, retry - 1);
        delay *= 1 + randomizationFactor * (2 * RANDOM.nextDouble() - 1);
        return Math.min(maxDelayMs, Math.max(0, Math.round(delay)));
    }
}
