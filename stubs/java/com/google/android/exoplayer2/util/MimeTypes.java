// Stand-in for ExoPlayer 2.8's MimeTypes.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

/** MIME types of media and the mapping from RFC 6381 codec strings to them. */
public final class MimeTypes {

    public static final String VIDEO_MP4 = "video/mp4";
    public static final String VIDEO_H264 = "video/avc";
    public static final String VIDEO_H265 = "video/hevc";
    public static final String VIDEO_VP9 = "video/x-vnd.on2.vp9";
    public static final String AUDIO_MP4 = "audio/mp4";
    public static final String AUDIO_AAC = "audio/mp4a-latm";
    public static final String AUDIO_AC3 = "audio/ac3";
    public static final String AUDIO_E_AC3 = "audio/eac3";
    public static final String AUDIO_RAW = "audio/raw";
    public static final String TEXT_VTT = "text/vtt";
    public static final String APPLICATION_MP4 = "application/mp4";
    public static final String APPLICATION_M3U8 = "application/x-mpegURL";
    public static final String APPLICATION_TTML = "application/ttml+xml";
    public static final String APPLICATION_MP4VTT = "application/x-mp4-vtt";
    public static final String APPLICATION_TX3G = "application/x-quicktime-tx3g";
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String APPLICATION_CEA608 = "application/cea-608";
    public static final String APPLICATION_MP4CEA608 = "application/x-mp4-cea-608";

    private MimeTypes() {
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }

    public static boolean isImage(String mimeType) {
        return "image".equals(getTopLevelType(mimeType));
    }

    /** The first video type among comma separated codecs, or null. */
    public static String getVideoMediaMimeType(String codecs) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = getMediaMimeType(codec);
            if (isVideo(mimeType)) {
                return mimeType;
            }
        }
        return null;
    }

    /** The first audio type among comma separated codecs, or null. */
    public static String getAudioMediaMimeType(String codecs) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = getMediaMimeType(codec);
            if (isAudio(mimeType)) {
                return mimeType;
            }
        }
        return null;
    }

    /** The media type of one codec string such as "avc1.4d401f", or null when unknown. */
    public static String getMediaMimeType(String codec) {
        if (codec == null) {
            return null;
        }
        codec = codec.trim();
        // Knows only these prefixes, so others that ExoPlayer maps, such as vp8, opus and vorbis,
        // give null here.
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
            return VIDEO_H264;
        } else if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
            return VIDEO_H265;
        } else if (codec.startsWith("vp9") || codec.startsWith("vp09")) {
            return VIDEO_VP9;
        } else if (codec.startsWith("mp4a")) {
            return AUDIO_AAC;
        } else if (codec.startsWith("ac-3") || codec.startsWith("dac3")) {
            return AUDIO_AC3;
        } else if (codec.startsWith("ec-3") || codec.startsWith("dec3")) {
            return AUDIO_E_AC3;
        } else if (codec.startsWith("stpp")) {
            return APPLICATION_TTML;
        } else if (codec.startsWith("wvtt")) {
            return APPLICATION_MP4VTT;
        }
        return null;
    }

    /** The C.TRACK_TYPE_* of a MIME type. */
    public static int getTrackType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return C.TRACK_TYPE_UNKNOWN;
        } else if (isAudio(mimeType)) {
            return C.TRACK_TYPE_AUDIO;
        } else if (isVideo(mimeType)) {
            return C.TRACK_TYPE_VIDEO;
        } else if ("text".equals(getTopLevelType(mimeType)) || APPLICATION_TTML.equals(mimeType)
                || APPLICATION_MP4VTT.equals(mimeType) || APPLICATION_TX3G.equals(mimeType) || APPLICATION_SUBRIP.equals(mimeType)
                || APPLICATION_CEA608.equals(mimeType) || APPLICATION_MP4CEA608.equals(mimeType)) {
            return C.TRACK_TYPE_TEXT;
        } else if ("application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType)) {
            return C.TRACK_TYPE_METADATA;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }

    public static int getTrackTypeOfCodec(String codec) {
        return getTrackType(getMediaMimeType(codec));
    }

    /** The C.ENCODING_* of a passthrough audio type, or C.ENCODING_INVALID. */
    public static int getEncoding(String mimeType) {
        // Only AC-3 and E-AC-3 map here, whereas ExoPlayer also maps DTS, DTS-HD and Dolby TrueHD
        // types to their encodings.
        if (AUDIO_AC3.equals(mimeType)) {
            return C.ENCODING_AC3;
        } else if (AUDIO_E_AC3.equals(mimeType)) {
            return C.ENCODING_E_AC3;
        }
        return C.ENCODING_INVALID;
    }

    private static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
