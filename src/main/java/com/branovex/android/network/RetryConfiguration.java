/*
 * Immutable retry policy values that are turned into a RetryCounter for each use and can be
 * carried in a Parcel. The three presets share a 1000 ms initial delay, a multiplier of 2, a
 * randomization factor of 0.5 and a 5000 ms maximum delay, and differ only in maximum retries: 1,
 * 3 and 6. The builder starts from DEFAULT_RETRY and can change only the retry count and the
 * initial delay.
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.upstream.RetryCounter;

public class RetryConfiguration implements Parcelable {

    public static final RetryConfiguration SINGLE_RETRY =
            new RetryConfiguration(1, 1000, 2, 0.5f, 5000);

    public static final RetryConfiguration DEFAULT_RETRY =
            new RetryConfiguration(3, 1000, 2, 0.5f, 5000);

    public static final RetryConfiguration AGGRESSIVE_RETRY =
            new RetryConfiguration(6, 1000, 2, 0.5f, 5000);

    public final int maxRetries;
    public final long initialDelayMs;
    public final float backoffMultiplier;
    public final float randomizationFactor;
    public final long maxDelayMs;

    public RetryConfiguration(int maxRetries,
                              long initialDelayMs,
                              float backOffMultiplier,
                              float randomizationFactor,
                              long maxDelayMs) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.backoffMultiplier = backOffMultiplier;
        this.randomizationFactor = randomizationFactor;
        this.maxDelayMs = maxDelayMs;
    }

    /**
     * Each call builds a new counter, so counters made from one shared preset do not share state.
     */
    public RetryCounter createRetryCounter() {
        return new RetryCounter(maxRetries, initialDelayMs, backoffMultiplier,
                randomizationFactor, maxDelayMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor below, which reads the same int, long,
        // float, float, long sequence.
        dest.writeInt(this.maxRetries);
        dest.writeLong(this.initialDelayMs);
        dest.writeFloat(this.backoffMultiplier);
        dest.writeFloat(this.randomizationFactor);
        dest.writeLong(this.maxDelayMs);
    }

    protected RetryConfiguration(Parcel in) {
        this.maxRetries = in.readInt();
        this.initialDelayMs = in.readLong();
        this.backoffMultiplier = in.readFloat();
        this.randomizationFactor = in.readFloat();
        this.maxDelayMs = in.readLong();
    }

    public static final Parcelable.Creator<RetryConfiguration> CREATOR = new RetryConfigurationCreator();

    /**
     * Backoff multiplier, randomization factor and maximum delay have no setters and always keep
     * the DEFAULT_RETRY values.
     */
    public static class RetryConfigurationBuilder {
        private int maxRetries = DEFAULT_RETRY.maxRetries;
        private long initialDelayMs = DEFAULT_RETRY.initialDelayMs;
        private float backoffMultiplier = DEFAULT_RETRY.backoffMultiplier;
        private float randomizationFactor = DEFAULT_RETRY.randomizationFactor;
        private long maxDelayMs = DEFAULT_RETRY.maxDelayMs;

        /**
         * The int argument is widened into the long field, so this setter cannot express delays
         * above Integer.MAX_VALUE ms.
         */
        public RetryConfigurationBuilder setInitialDelayMs(int installDelayMs) {
            this.initialDelayMs = installDelayMs;
            return this;
        }

        public RetryConfigurationBuilder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public RetryConfiguration build() {
            return new RetryConfiguration(maxRetries,
                    initialDelayMs,
                    backoffMultiplier,
                    randomizationFactor,
                    maxDelayMs);
        }
    }
}
