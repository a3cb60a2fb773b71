/*
 * Immutable Parcelable describing a catch-up mode together with its lower and upper thresholds in
 * milliseconds and a speed coefficient. Instances come from the builder or from a Parcel, and the
 * type is written as its enum ordinal. DEFAULT is the result of an unconfigured builder.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class CatchupConfiguration implements Parcelable {

    /**
     * Built once when the class loads: type NONE, both thresholds 0 and coefficient 0. The field
     * is not final, so other code can replace it.
     */
    public static CatchupConfiguration DEFAULT = new CatchupConfigurationBuilder().build();

    public static final Creator<CatchupConfiguration> CREATOR = new CatchupConfigurationCreator();

    public final CatchupType type;
    public final long lowerTimeThresholdMs;
    public final long upperTimeThresholdMs;
    public final float speedCoefficient;


    public static class CatchupConfigurationBuilder {
        private CatchupType type = CatchupType.NONE;
        /**
         * All three numeric values stay 0 unless setCatchup is called.
         */
        private long lowerTimeThresholdMs;
        private long upperTimeThresholdMs;
        private float speedCoefficient;

        /**
         * SPEED plays at speedCoefficient beyond the upper threshold until the lower one is
         * reached; SEEK jumps to the live edge beyond the upper threshold.
         */
        public CatchupConfigurationBuilder setCatchup(CatchupType type, long lowerTimeThresholdMs, long upperTimeThresholdMs, float speedCoefficient) {
            // The four values are always set together and stored exactly as given, with no range
            // checks.
            this.type = type;
            this.lowerTimeThresholdMs = lowerTimeThresholdMs;
            this.upperTimeThresholdMs = upperTimeThresholdMs;
            this.speedCoefficient = speedCoefficient;
            return this;
        }

        public CatchupConfiguration build() {
            return new CatchupConfiguration(type, lowerTimeThresholdMs, upperTimeThresholdMs, speedCoefficient);
        }
    }

    public enum CatchupType {
        NONE,
        SPEED,
        SEEK
    }

    @Override
    public String toString() {
        return "CatchupConfiguration " +
                "type=" + type +
                ", lowerTimeThresholdMs=" + lowerTimeThresholdMs +
                ", upperTimeThresholdMs=" + upperTimeThresholdMs +
                ", speedCoefficient=" + speedCoefficient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum travels as its ordinal, so reordering or inserting CatchupType constants
        // changes how parcelled values are read back; SEEK, for example, is written as 2.
        dest.writeInt(this.type.ordinal());
        dest.writeLong(this.lowerTimeThresholdMs);
        dest.writeLong(this.upperTimeThresholdMs);
        dest.writeFloat(this.speedCoefficient);
    }

    private CatchupConfiguration(CatchupType type,  long lowerTimeThresholdMs, long upperTimeThresholdMs,
        float speedCoefficient) {
        this.type = type;
        this.lowerTimeThresholdMs = lowerTimeThresholdMs;
        this.upperTimeThresholdMs = upperTimeThresholdMs;
        this.speedCoefficient = speedCoefficient;
    }

    protected CatchupConfiguration(Parcel in) {
        // values()[ordinal] throws ArrayIndexOutOfBoundsException for any ordinal outside 0..2.
        this.type = CatchupType.values()[in.readInt()];
        this.lowerTimeThresholdMs = in.readLong();
        this.upperTimeThresholdMs = in.readLong();
        this.speedCoefficient = in.readFloat();
    }

}
