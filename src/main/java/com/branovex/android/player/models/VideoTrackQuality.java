/*
 * Describes one video quality level by bitrate, size, frame rate, playout rate, codecs and MIME
 * type. It also carries a label, sample index, order and flags, which travel with it but do not
 * affect identity. Instances are built from a player Format and used by
 * PlayerModel.selectVideoQuality to find the quality matching a format through matchesFormat. A
 * quality can turn back into a minimal Format with toFormat. Qualities sort by descending bitrate
 * and cross processes as a Parcelable through VideoTrackQualityCreator.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

public class VideoTrackQuality implements Comparable<VideoTrackQuality>, Parcelable {

    public static final Creator<VideoTrackQuality> CREATOR = new VideoTrackQualityCreator();

    /**
     * Every numeric field uses -1 for unset, matching Format.NO_VALUE in copies taken from a
     * Format.
     */
    private int bitrate = -1;
    private int width = -1;
    private int height = -1;
    private float frameRate = -1.0f;
    private float playoutRate = -1.0f;
    @Nullable
    private String codecs;
    @Nullable
    private String mimeType;
    @Nullable
    private String label;
    private int sampleIndex = -1;
    private int order = -1;
    private int flags = -1;

    public VideoTrackQuality(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setPlayoutRate(float playoutRate) {
        this.playoutRate = playoutRate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSampleIndex(int sampleIndex) {
        this.sampleIndex = sampleIndex;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (VideoTrackQuality.class == obj.getClass()) {
                final VideoTrackQuality other = (VideoTrackQuality) obj;
                // Floats are compared with ==, so frame rates must match exactly; label, sample
                // index, order and flags are ignored, which are also the fields hashCode leaves
                // out.
                if (this.bitrate == other.bitrate && this.width == other.width && this.height == other.height &&
                        this.frameRate == other.frameRate && this.playoutRate == other.playoutRate &&
                        Util.areEqual(this.codecs, other.codecs) &&
                        Util.areEqual(this.mimeType, other.mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Integer.valueOf(this.bitrate).hashCode();
        result = result * 31 + Integer.valueOf(this.width).hashCode();
        result = result * 31 + Integer.valueOf(this.height).hashCode();
        result = result * 31 + Float.valueOf(this.frameRate).hashCode();
        result = result * 31 + Float.valueOf(this.playoutRate).hashCode();
        result = result * 31 + ((this.codecs != null) ? this.codecs.hashCode() : 0);
        result = result * 31 + ((this.mimeType != null) ? this.mimeType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoTrackQuality {" +
                "bitrate = " + bitrate +
                "width = " + width +
                ", height = " + height +
                ", frameRate = " + frameRate +
                ", frameRate = " + playoutRate +
                ", codecs = " + codecs +
                ", mimeType = " + mimeType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eleven fields, including those equals ignores, in the order the Parcel
        // constructor reads them, so a round trip restores every field.
        dest.writeInt(this.bitrate);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.frameRate);
        dest.writeFloat(this.playoutRate);
        dest.writeString(this.codecs);
        dest.writeString(this.mimeType);
        dest.writeString(this.label);
        dest.writeInt(this.sampleIndex);
        dest.writeInt(this.order);
        dest.writeInt(this.flags);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDisplayName() {
        if (this.label != null && !this.label.isEmpty()) {
            return this.label;
        } else {
            // Without a label the size is shown, for example 1280 x 720, or -1 x -1 when width and
            // height were never set.
            return this.width + " x " + this.height;
        }
    }

    public int getOrder() {
        return this.order;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setCodecs(@Nullable String codecs) {
        this.codecs = codecs;
    }

    public Format toFormat() {
        // Produces a format with an empty id that keeps only MIME type, codecs, bitrate, width,
        // height and frame rate; label, playout rate and the ordering fields are dropped.
        return Format.createVideoSampleFormat("", this.mimeType, this.codecs, this.bitrate, Format.NO_VALUE,
                                      this.width, this.height, this.frameRate, null, Format.NO_VALUE, Format.NO_VALUE, null, Format.NO_VALUE, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean matchesFormat(Format format) {
        // Builds a temporary quality from the format and reuses equals, so a format matches when
        // its bitrate, size, frame rate, max playout rate, codecs and sample MIME type all agree.
        VideoTrackQuality other = new VideoTrackQuality(format);
        return this.equals(other);
    }

    @Override
    public int compareTo(@NonNull VideoTrackQuality another) {
        // Subtracts this bitrate from the other's, giving descending order: comparing a 500
        // quality against an 800 one yields 300, so the 800 quality sorts first.
        return another.bitrate - bitrate;
    }

    public VideoTrackQuality(Format format) {
        this(format.bitrate);
        // label is assigned directly since no setter exists; sampleIndex, order and flags keep -1
        // until set.
        this.label = format.label;
        this.setWidth(format.width);
        this.setHeight(format.height);
        this.setCodecs(format.codecs);
        this.setFrameRate(format.frameRate);
        this.setPlayoutRate(format.maxPlayoutRate);
        this.setMimeType(format.sampleMimeType);
    }

    protected VideoTrackQuality(Parcel in) {
        this.bitrate = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.frameRate = in.readFloat();
        this.playoutRate = in.readFloat();
        this.codecs = in.readString();
        this.mimeType = in.readString();
        this.label = in.readString();
        this.sampleIndex = in.readInt();
        this.order = in.readInt();
        this.flags = in.readInt();
    }
}
