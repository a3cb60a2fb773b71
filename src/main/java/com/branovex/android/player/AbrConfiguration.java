/*
 * Holds adaptive-bitrate tuning values as an immutable Parcelable. Values are assembled in the
 * nested builder, which starts from fixed defaults or from an existing instance via toBuilder.
 * Setters convert durations to microseconds and validate them, and build passes every value to the
 * private constructor. writeToParcel and the Parcel constructor must agree on one field order. The
 * static trackSelectionEnabled flag is read only inside build, so changing it affects
 * configurations built afterwards, never ones that already exist.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.util.concurrent.TimeUnit;

public class AbrConfiguration implements Parcelable {

    /**
     * Global switch read by build(); while it is false, every configuration built gets method 1
     * whatever the builder holds.
     */
    public static boolean trackSelectionEnabled = true;

    public static final Parcelable.Creator<AbrConfiguration> CREATOR = new AbrConfigurationCreator();

    /**
     * Null when no manual format was set on the builder; writeParcelable and readParcelable carry
     * a null through the parcel unchanged.
     */
    final Format manualSelection;
    public final long maxInitialBitrate;
    public final long minDurationForQualityIncreaseUs;
    public final long maxDurationForQualityDecreaseUs;
    public final long minDurationToRetainAfterDiscardUs;
    public final long safeBufferSizeUs;
    public final float downloadTimeFactor;
    public final float bandwidthFraction;
    public final int initialTrackSelection;
    public final boolean keepInitialSelection;
    public final int method;

    /**
     * Returns a builder seeded through the copy constructor, so values can be changed and a new
     * instance built while this one stays as it is.
     */
    public AbrConfigurationBuilder toBuilder() {
        return new AbrConfigurationBuilder(this);
    }

    @Override
    public String toString() {
        return "AbrConfiguration{" +
                "maxInitialBitrate=" + maxInitialBitrate +
                ", minDurationForQualityIncreaseUs=" + minDurationForQualityIncreaseUs +
                ", maxDurationForQualityDecreaseUs=" + maxDurationForQualityDecreaseUs +
                ", bandwidthFraction=" + bandwidthFraction +
                ", initialTrackSelection=" + initialTrackSelection +
                ", keepInitialSelection=" + keepInitialSelection +
                ", method=" + method +
                ", minDurationToRetainAfterDiscardUs=" + minDurationToRetainAfterDiscardUs +
                ", safeBufferSizeUs=" + safeBufferSizeUs +
                ", downloadTimeFactor=" + downloadTimeFactor +
                ", manualSelection=" + manualSelection +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the wire format shared with the Parcel constructor: five longs, two
        // floats, the Format, then three ints. Reordering either side shifts values into the wrong
        // fields without any error.
        dest.writeLong(this.maxInitialBitrate);
        dest.writeLong(this.minDurationForQualityIncreaseUs);
        dest.writeLong(this.maxDurationForQualityDecreaseUs);
        dest.writeLong(this.minDurationToRetainAfterDiscardUs);
        dest.writeLong(this.safeBufferSizeUs);
        dest.writeFloat(this.downloadTimeFactor);
        dest.writeFloat(this.bandwidthFraction);
        dest.writeParcelable(this.manualSelection, 0);
        dest.writeInt(this.initialTrackSelection);
        // The boolean travels as an int; the reading side treats only 1 as true.
        dest.writeInt(this.keepInitialSelection ? 1 : 0);
        dest.writeInt(this.method);
    }

    AbrConfiguration(Parcel in) {
        // Java evaluates constructor arguments left to right, so these reads consume the parcel in
        // exactly the order writeToParcel wrote it. The Format is resolved with this class's class
        // loader.
        this(in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readFloat(), in.readFloat(),
                (Format) in.readParcelable(AbrConfiguration.class.getClassLoader()), in.readInt(), in.readInt() == 1,
                in.readInt());
    }

    private AbrConfiguration(long maxInitialBitrate, long minDurationForQualityIncreaseUs,
                             long maxDurationForQualityDecreaseUs, long minDurationToRetainAfterDiscardUs,
                             long safeBufferSizeUs, float downloadTimeFactor, float bandwidthFraction,
                             Format manualSelection, int initialTrackSelection, boolean keepInitialSelection,
                             int method) {
        this.maxInitialBitrate = maxInitialBitrate;
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseUs;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseUs;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardUs;
        this.safeBufferSizeUs = safeBufferSizeUs;
        this.downloadTimeFactor = downloadTimeFactor;
        this.bandwidthFraction = bandwidthFraction;
        this.manualSelection = manualSelection;
        this.initialTrackSelection = initialTrackSelection;
        this.keepInitialSelection = keepInitialSelection;
        this.method = method;
    }


    public static class AbrConfigurationBuilder {
        private long maxInitialBitrate = 800 * 1000L; // 800kbit/s
        /**
         * Durations are held in microseconds; C.MICROS_PER_SECOND scales seconds, so 10 seconds
         * becomes 10,000,000.
         */
        private long minDurationForQualityIncreaseUs = 10 * C.MICROS_PER_SECOND;
        private long maxDurationForQualityDecreaseUs = 25 * C.MICROS_PER_SECOND;
        /**
         * 25,000,000 microseconds, the same 25 seconds as the decrease default above, written as a
         * literal.
         */
        private long minDurationToRetainAfterDiscardUs = 25000000L;
        private long safeBufferSizeUs = C.MICROS_PER_SECOND;
        private float downloadTimeFactor = 1.25f;
        private float bandwidthFraction = 0.75f;// 75%
        private Format manualSelection;
        private int initialTrackSelection = -1;
        private boolean keepInitialSelection = false;
        private int method = 1;

        public AbrConfigurationBuilder() {

        }

        /**
         * The value is converted to microseconds before the check, so the check sees the converted
         * number and zero passes. Anything finer than a microsecond truncates; 500 NANOSECONDS
         * becomes 0.
         */
        public AbrConfigurationBuilder setMaxDurationForQualityDecrease(long value, TimeUnit timeUnit) {
            this.maxDurationForQualityDecreaseUs = TimeUnit.MICROSECONDS.convert(value, timeUnit);
            if (this.maxDurationForQualityDecreaseUs < 0) {
                throw new IllegalArgumentException("Max Duration For Quality Decrease must be >= 0");
            }
            return this;
        }

        /**
         * Unlike the decrease setter, zero is rejected here; 999 NANOSECONDS converts to 0
         * microseconds and throws. TimeUnit.convert clamps overflow to Long.MIN_VALUE or
         * Long.MAX_VALUE, so a huge negative input still fails the check.
         */
        public AbrConfigurationBuilder setMinDurationForQualityIncrease(long value, TimeUnit timeUnit) {
            this.minDurationForQualityIncreaseUs = TimeUnit.MICROSECONDS.convert(value, timeUnit);
            if (this.minDurationForQualityIncreaseUs <= 0) {
                throw new IllegalArgumentException("Min Duration For Quality Increase must be > 0");
            }
            return this;
        }

        /**
         * Package-private, so only code in this package can pin a manual Format; passing null
         * clears it.
         */
        AbrConfigurationBuilder setManualSelection(final Format format) {
            this.manualSelection = format;
            return this;
        }

        public AbrConfiguration build() {
            // The builder's method survives only while the global flag is true; otherwise 1 is
            // forced into the built instance.
            int method = trackSelectionEnabled ? this.method : 1;
            return new AbrConfiguration(maxInitialBitrate, minDurationForQualityIncreaseUs, maxDurationForQualityDecreaseUs,
                    minDurationToRetainAfterDiscardUs, safeBufferSizeUs, downloadTimeFactor, bandwidthFraction,
                    manualSelection, initialTrackSelection, keepInitialSelection, method);
        }

        /**
         * Seeds a builder from an existing configuration; any builder field not assigned here
         * keeps its field-initializer default.
         */
        public AbrConfigurationBuilder(AbrConfiguration configuration) {
            this.maxInitialBitrate = configuration.maxInitialBitrate;
            this.minDurationForQualityIncreaseUs = configuration.minDurationForQualityIncreaseUs;
            this.maxDurationForQualityDecreaseUs = configuration.maxDurationForQualityDecreaseUs;
            this.minDurationToRetainAfterDiscardUs = configuration.minDurationToRetainAfterDiscardUs;
            this.safeBufferSizeUs = configuration.safeBufferSizeUs;
            this.downloadTimeFactor = configuration.downloadTimeFactor;
            this.bandwidthFraction = configuration.bandwidthFraction;
            this.manualSelection = configuration.manualSelection;
        }
    }


}
