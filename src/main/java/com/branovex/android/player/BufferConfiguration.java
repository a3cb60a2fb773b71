/*
 * Holds buffering thresholds as a mutable Parcelable, with sizes in bytes and times in
 * milliseconds. Instances come from the two public constructors, the builder, or a Parcel. The
 * field initializers and the builder carry the same defaults. copyFrom overwrites all nine fields
 * from another instance while holding this object's lock. writeToParcel and the Parcel constructor
 * must keep one shared field order.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class BufferConfiguration implements Parcelable {

    public static final Parcelable.Creator<BufferConfiguration> CREATOR = new BufferConfigurationCreator();

    public int bufferSizeBytes;
    public long lowMediaTimeMs;
    public long highMediaTimeMs;
    /**
     * These initializers run before the body of every constructor that does not delegate through
     * this(...). As a result, the three-argument and Parcel constructors both start from these
     * defaults, and the Parcel constructor then overwrites them.
     */
    public int bufferSegmentSize = 64 * 1024;
    public long minPlaybackStartMs = 2500;
    public long minRebufferStartMs = 5000;
    public boolean prioritizeTimeOverSizeThresholds = true;
    public boolean drainWhileCharging = false;
    public long backBufferDuration = 0;

    public BufferConfiguration() {
        // Defaults to 16 MiB (16,777,216 bytes), a low mark of 15,000 ms and a high mark of 60,000
        // ms, matching the builder's defaults.
        this(16 * 1024 * 1024, 15000, 60000);
    }

    /**
     * Reads in the order writeToParcel writes. The two booleans come back from bytes, where any
     * non-zero byte means true.
     */
    protected BufferConfiguration(Parcel in) {
        bufferSizeBytes = in.readInt();
        lowMediaTimeMs = in.readLong();
        highMediaTimeMs = in.readLong();
        bufferSegmentSize = in.readInt();
        minPlaybackStartMs = in.readLong();
        minRebufferStartMs = in.readLong();
        prioritizeTimeOverSizeThresholds = in.readByte() != 0;
        drainWhileCharging = in.readByte() != 0;
        backBufferDuration = in.readLong();
    }

    /**
     * Synchronized on this instance, so two copyFrom calls on the same target cannot interleave. A
     * null argument leaves every field unchanged.
     */
    public synchronized void copyFrom(BufferConfiguration other) {
        if (other != null) {
            this.bufferSizeBytes = other.bufferSizeBytes;
            this.lowMediaTimeMs = other.lowMediaTimeMs;
            this.highMediaTimeMs = other.highMediaTimeMs;
            this.bufferSegmentSize = other.bufferSegmentSize;
            this.minPlaybackStartMs = other.minPlaybackStartMs;
            this.minRebufferStartMs = other.minRebufferStartMs;
            this.prioritizeTimeOverSizeThresholds = other.prioritizeTimeOverSizeThresholds;
            this.drainWhileCharging = other.drainWhileCharging;
            this.backBufferDuration = other.backBufferDuration;
        }
    }

    @Override
    public String toString() {
        return "BufferConfiguration " +
                "bufferSizeBytes=" + bufferSizeBytes +
                ", lowMediaTimeMs=" + lowMediaTimeMs +
                ", highMediaTimeMs=" + highMediaTimeMs +
                ", bufferSegmentSize=" + bufferSegmentSize +
                ", minPlaybackStartMs=" + minPlaybackStartMs +
                ", minRebufferStartMs=" + minRebufferStartMs +
                ", prioritizeTimeOverSizeThresholds=" + prioritizeTimeOverSizeThresholds +
                ", drainWhileCharging=" + drainWhileCharging +
                ", backBufferDuration=" + backBufferDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor; a new field must be
        // added at the same position on both sides.
        dest.writeInt(this.bufferSizeBytes);
        dest.writeLong(this.lowMediaTimeMs);
        dest.writeLong(this.highMediaTimeMs);
        dest.writeInt(this.bufferSegmentSize);
        dest.writeLong(this.minPlaybackStartMs);
        dest.writeLong(this.minRebufferStartMs);
        dest.writeByte((byte) (this.prioritizeTimeOverSizeThresholds ? 1 : 0));
        dest.writeByte((byte) (this.drainWhileCharging ? 1 : 0));
        dest.writeLong(this.backBufferDuration);
    }

    /**
     * Sets only the three main thresholds; the other six fields keep their initializer defaults.
     */
    public BufferConfiguration(int bufferSizeBytes, long lowMediaTimeMs, long highMediaTimeMs) {
        this.bufferSizeBytes = bufferSizeBytes;
        this.lowMediaTimeMs = lowMediaTimeMs;
        this.highMediaTimeMs = highMediaTimeMs;
    }


    public static class BufferConfigurationBuilder {
        /**
         * These defaults repeat the outer class's initializers and no-argument constructor, so
         * changing a default means changing both places.
         */
        private int bufferSizeBytes = 16 * 1024 * 1024; // 16 MB
        private long lowMediaTimeMs = 15000;
        private long highMediaTimeMs = 60000;
        private int bufferSegmentSize = 64 * 1024; // 64 kb;
        private long minPlaybackStartMs = 2500;
        private long minRebufferStartMs = 5000;
        private boolean prioritizeTimeOverSizeThresholds = true;
        private boolean drainWhileCharging = false;
        private long backBufferDuration = 0;

        /**
         * The check runs before the assignment, so a rejected value leaves the builder's previous
         * size in place.
         */
        public BufferConfigurationBuilder setBufferSize(int bufferSizeBytes) {
            if (bufferSizeBytes <= 0){
                throw new IllegalArgumentException("Buffer size must be > 0");
            }
            this.bufferSizeBytes = bufferSizeBytes;
            return this;
        }

        /**
         * The int is converted to milliseconds and assigned before the check; 3 SECONDS becomes
         * 3000. Units finer than a millisecond truncate, so 999 MICROSECONDS gives 0, which is
         * accepted.
         */
        public BufferConfigurationBuilder setMinPlaybackStartTime(int value, TimeUnit timeUnit) {
            this.minPlaybackStartMs = TimeUnit.MILLISECONDS.convert(value, timeUnit);
            if (this.minPlaybackStartMs < 0) {
                throw new IllegalArgumentException("Min Playback Start Time must be >= 0");
            }
            return this;
        }

        /**
         * Same conversion, truncation and non-negative rule as the playback start time.
         */
        public BufferConfigurationBuilder setLowMediaTime(int value, TimeUnit timeUnit) {
            this.lowMediaTimeMs = TimeUnit.MILLISECONDS.convert(value, timeUnit);
            if (this.lowMediaTimeMs < 0) {
                throw new IllegalArgumentException("Low Media Time must be >= 0");
            }
            return this;
        }

        /**
         * Takes a long. Because TimeUnit.convert clamps overflow, a very large negative input ends
         * at Long.MIN_VALUE and still fails the check.
         */
        public BufferConfigurationBuilder setMinBackBufferDuration(long value, TimeUnit timeUnit) {
            this.backBufferDuration = TimeUnit.MILLISECONDS.convert(value, timeUnit);
            if (this.backBufferDuration < 0) {
                throw new IllegalArgumentException("Min back Buffer Duration must be >= 0");
            }
            return this;
        }

        /**
         * Starts from the three-argument constructor, then copies the other six builder values
         * onto the public fields.
         */
        public BufferConfiguration build() {
            final BufferConfiguration configuration = new BufferConfiguration(bufferSizeBytes, lowMediaTimeMs, highMediaTimeMs);
            configuration.minPlaybackStartMs = minPlaybackStartMs;
            configuration.minRebufferStartMs = minRebufferStartMs;
            configuration.bufferSegmentSize = bufferSegmentSize;
            configuration.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
            configuration.drainWhileCharging = drainWhileCharging;
            configuration.backBufferDuration = backBufferDuration;
            return configuration;
        }

    }
}
