// Stand-in for ExoPlayer 2.8's Format.
package com.google.android.exoplayer2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The description of a track: its types, codecs, bitrate, size and language. */
public final class Format implements Parcelable {

    public static final int NO_VALUE = -1;
    /**
     * The library's Format keeps a subsampleOffsetUs field that can hold this value; this stub has
     * no such field.
     */
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String label;
    public final int bitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int width;
    public final int height;
    public final float frameRate;
    public final float maxPlayoutRate;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;

    private Format(String id, String label, String containerMimeType, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int width, int height, float frameRate, float maxPlayoutRate,
            int channelCount, int sampleRate, int pcmEncoding, int encoderDelay, int encoderPadding,
            int selectionFlags, String language, int accessibilityChannel, List<byte[]> initializationData,
            DrmInitData drmInitData, Metadata metadata) {
        this.id = id;
        this.label = label;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.maxPlayoutRate = maxPlayoutRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.accessibilityChannel = accessibilityChannel;
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        this.drmInitData = drmInitData;
        this.metadata = metadata;
    }

    public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int width, int height, float frameRate, List<byte[]> initializationData,
            DrmInitData drmInitData) {
        return new Format(id, null, null, sampleMimeType, codecs, bitrate, maxInputSize, width, height, frameRate,
                NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, 0, null, NO_VALUE, initializationData,
                drmInitData, null);
    }

    /** Rotation, pixel ratio, projection, stereo mode and colour info are not kept. */
    public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int width, int height, float frameRate, List<byte[]> initializationData,
            int rotationDegrees, float pixelWidthHeightRatio, byte[] projectionData, int stereoMode,
            Object colorInfo, DrmInitData drmInitData) {
        // Passing rotation 90 here gives the same Format as the shorter overload, whereas the
        // library would store 90 and report it in rotationDegrees.
        return createVideoSampleFormat(id, sampleMimeType, codecs, bitrate, maxInputSize, width, height, frameRate,
                initializationData, drmInitData);
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int selectionFlags, String language, int accessibilityChannel, DrmInitData drmInitData) {
        return new Format(id, null, null, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language,
                accessibilityChannel, null, drmInitData, null);
    }

    public static Format createVideoContainerFormat(String id, String label, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate,
            int selectionFlags) {
        return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, width, height,
                frameRate, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, null, NO_VALUE,
                null, null, null);
    }

    public static Format createAudioContainerFormat(String id, String label, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int channelCount, int sampleRate, int selectionFlags,
            String language) {
        return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, channelCount, sampleRate, NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language,
                NO_VALUE, null, null, null);
    }

    public static Format createTextContainerFormat(String id, String label, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int selectionFlags, String language) {
        return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language,
                NO_VALUE, null, null, null);
    }

    public Format copyWithMetadata(Metadata metadata) {
        return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, maxInputSize, width, height,
                frameRate, maxPlayoutRate, channelCount, sampleRate, pcmEncoding, encoderDelay, encoderPadding,
                selectionFlags, language, accessibilityChannel, initializationData, drmInitData, metadata);
    }

    /** width * height, or NO_VALUE when either is unknown. */
    public int getPixelCount() {
        return width == NO_VALUE || height == NO_VALUE ? NO_VALUE : width * height;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + label + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", "
                + bitrate + ", " + language + ", [" + width + ", " + height + ", " + frameRate + "], ["
                + channelCount + ", " + sampleRate + "])";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Format)) {
            return false;
        }
        Format other = (Format) obj;
        // The library also compares rotation, pixel ratio, stereo mode, projection, colour info
        // and subsample offset; this stub keeps none of them, so two video formats that differ
        // only in rotation compare equal here.
        if (bitrate != other.bitrate || maxInputSize != other.maxInputSize || width != other.width
                || height != other.height || frameRate != other.frameRate || maxPlayoutRate != other.maxPlayoutRate
                || channelCount != other.channelCount || sampleRate != other.sampleRate
                || pcmEncoding != other.pcmEncoding || encoderDelay != other.encoderDelay
                || encoderPadding != other.encoderPadding || selectionFlags != other.selectionFlags
                || accessibilityChannel != other.accessibilityChannel || !Util.areEqual(id, other.id)
                || !Util.areEqual(label, other.label) || !Util.areEqual(language, other.language)
                || !Util.areEqual(containerMimeType, other.containerMimeType)
                || !Util.areEqual(sampleMimeType, other.sampleMimeType) || !Util.areEqual(codecs, other.codecs)
                || !Util.areEqual(drmInitData, other.drmInitData) || !Util.areEqual(metadata, other.metadata)
                || initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            if (!Arrays.equals(initializationData.get(i), other.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (sampleMimeType == null ? 0 : sampleMimeType.hashCode());
        result = 31 * result + (codecs == null ? 0 : codecs.hashCode());
        result = 31 * result + (language == null ? 0 : language.hashCode());
        result = 31 * result + bitrate;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + channelCount;
        result = 31 * result + sampleRate;
        return result;
    }

    // Parcelable: DRM init data does not travel.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(containerMimeType);
        dest.writeString(sampleMimeType);
        dest.writeString(codecs);
        dest.writeInt(bitrate);
        dest.writeInt(maxInputSize);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(frameRate);
        dest.writeFloat(maxPlayoutRate);
        dest.writeInt(channelCount);
        dest.writeInt(sampleRate);
        dest.writeInt(pcmEncoding);
        dest.writeInt(encoderDelay);
        dest.writeInt(encoderPadding);
        dest.writeInt(selectionFlags);
        dest.writeString(language);
        dest.writeInt(accessibilityChannel);
        dest.writeInt(initializationData.size());
        for (byte[] data : initializationData) {
            dest.writeByteArray(data);
        }
        dest.writeParcelable(metadata, 0);
    }

    private static Format readFromParcel(Parcel in) {
        String id = in.readString();
        String label = in.readString();
        String containerMimeType = in.readString();
        String sampleMimeType = in.readString();
        String codecs = in.readString();
        int bitrate = in.readInt();
        int maxInputSize = in.readInt();
        int width = in.readInt();
        int height = in.readInt();
        float frameRate = in.readFloat();
        float maxPlayoutRate = in.readFloat();
        int channelCount = in.readInt();
        int sampleRate = in.readInt();
        int pcmEncoding = in.readInt();
        int encoderDelay = in.readInt();
        int encoderPadding = in.readInt();
        int selectionFlags = in.readInt();
        String language = in.readString();
        int accessibilityChannel = in.readInt();
        int initializationDataSize = in.readInt();
        List<byte[]> initializationData = new ArrayList<>(initializationDataSize);
        for (int i = 0; i < initializationDataSize; i++) {
            initializationData.add(in.createByteArray());
        }
        Metadata metadata = in.readParcelable(Metadata.class.getClassLoader());
        // With drmInitData passed as null, a Format that had DRM data is no longer equal to its
        // copy read back from a parcel, because equals compares drmInitData; the library reads
        // that field back, so its copy stays equal.
        return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, maxInputSize, width, height,
                frameRate, maxPlayoutRate, channelCount, sampleRate, pcmEncoding, encoderDelay, encoderPadding,
                selectionFlags, language, accessibilityChannel, initializationData, null, metadata);
    }

    public static final Creator<Format> CREATOR = new Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
