/*
 * Holds trickplay settings as public mutable fields and moves them through a Parcel. The
 * no-argument constructor picks decoder mode at speed 2.0, not forward-only, unmuted, keyframe
 * interval 0 and no fixed quality. Neither constructor sets the dedicated-track flag or the
 * bitrate cap, so they start as false and Integer.MAX_VALUE.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.player.models.VideoTrackQuality;

public final class TrickplayConfiguration implements Parcelable {

    private static final TrickplayMode DEFAULT_MODE = TrickplayMode.DECODER;
    /**
     * A null default means no quality is fixed; writeParcelable and readParcelable carry that null
     * through a parcel.
     */
    private static final VideoTrackQuality DEFAULT_QUALITY = null;

    @SuppressWarnings("UnusedDeclaration")
    public enum TrickplayMode {
        DECODER,
        SEEK
    }

    public TrickplayMode mode;
    public float speed;
    public boolean forwardOnly;
    public VideoTrackQuality quality;
    public int keyframeInterval;
    public boolean muted;
    /**
     * Whether dedicated trickplay video tracks are switched to, and the highest bitrate a
     * trickplay quality may have when none is given.
     */
    public boolean trickplayTracksEnabled;
    public int maxBitrate = Integer.MAX_VALUE;

    public TrickplayConfiguration() {
        this.mode = DEFAULT_MODE;
        this.speed = 2.0F;
        this.forwardOnly = false;
        this.muted = false;
        this.keyframeInterval = 0;
        this.quality = DEFAULT_QUALITY;
    }

    public TrickplayConfiguration(TrickplayMode mode, float speed, boolean forwardOnly, boolean muted, int keyframeInterval, VideoTrackQuality quality) {
        this.mode = mode;
        this.speed = speed;
        this.forwardOnly = forwardOnly;
        this.muted = muted;
        this.keyframeInterval = keyframeInterval;
        this.quality = quality;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every later value.
     */
    protected TrickplayConfiguration(Parcel inputParcel) {
        // The mode travels as its ordinal, so reordering the enum constants changes how stored
        // parcels decode, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        this.mode = TrickplayMode.values()[inputParcel.readInt()];
        this.speed = inputParcel.readFloat();
        // Booleans travel as one byte, 1 for true; any nonzero byte reads back as true.
        this.forwardOnly = inputParcel.readByte() != 0;
        this.quality = inputParcel.readParcelable(VideoTrackQuality.class.getClassLoader());
        this.keyframeInterval = inputParcel.readInt();
        this.muted = inputParcel.readByte() != 0;
        this.trickplayTracksEnabled = inputParcel.readByte() != 0;
        this.maxBitrate = inputParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mode must be non-null here, since its ordinal is written; the six-argument constructor
        // accepts whatever it is given.
        dest.writeInt(this.mode.ordinal());
        dest.writeFloat(this.speed);
        dest.writeByte((byte) (forwardOnly ? 1 : 0));
        dest.writeParcelable(this.quality, flags);
        dest.writeInt(this.keyframeInterval);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (trickplayTracksEnabled ? 1 : 0));
        dest.writeInt(this.maxBitrate);
    }

    public static final Creator<TrickplayConfiguration> CREATOR = new TrickplayConfigurationCreator();
}
