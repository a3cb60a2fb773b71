package com.branovex.utils;

import android.media.AudioFormat;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Audio codec strings of manifests with their MIME types, display names and output encodings.
 */
public final class CodecCatalog {

    /**
     * Codec string (RFC 6381 / manifest) to MIME type.
     */
    public static final Map<String, String> codecMimeTypes;

    /**
     * MIME types the SDK can always play, with or without a platform decoder.
     */
    public static final Set<String> supportedMimeTypes;

    private static final Map<String, String> codecNames;

    static {
        Map<String, String> mimeTypes = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        add(mimeTypes, names, "mp4a.40.2", "audio/mp4a-latm", "AAC");
        add(mimeTypes, names, "mp4a.40.5", "audio/mp4a-latm", "HE-AAC");
        add(mimeTypes, names, "mp4a.40.29", "audio/mp4a-latm", "HE-AACv2");
        add(mimeTypes, names, "mp4a.40.34", "audio/mpeg", "MP3");
        add(mimeTypes, names, "ac-3", "audio/ac3", "Dolby Digital");
        add(mimeTypes, names, "ec-3", "audio/eac3", "Dolby Digital Plus");
        add(mimeTypes, names, "dtsc", "audio/vnd.dts", "DTS");
        add(mimeTypes, names, "dtsh", "audio/vnd.dts.hd", "DTS-HD");
        add(mimeTypes, names, "dtsl", "audio/vnd.dts.hd", "DTS-HD");
        add(mimeTypes, names, "dtse", "audio/vnd.dts.hd;profile=lbr", "DTS Express");
        add(mimeTypes, names, "opus", "audio/opus", "Opus");
        add(mimeTypes, names, "vorbis", "audio/vorbis", "Vorbis");
        add(mimeTypes, names, "flac", "audio/flac", "FLAC");
        codecMimeTypes = Collections.unmodifiableMap(mimeTypes);
        codecNames = Collections.unmodifiableMap(names);

        Set<String> supported = new HashSet<>();
        supported.add("audio/mp4a-latm");
        supported.add("audio/mpeg");
        supportedMimeTypes = Collections.unmodifiableSet(supported);
    }

    private CodecCatalog() {
    }

    private static void add(Map<String, String> mimeTypes, Map<String, String> names, String codec, String mimeType, String name) {
        mimeTypes.put(codec, mimeType);
        names.put(codec, name);
    }

    /**
     * @return the AudioFormat encoding for passthrough of the MIME type, or
     * AudioFormat.ENCODING_INVALID if it has none
     */
    public static int getEncoding(String mimeType) {
        if (mimeType == null) {
            return AudioFormat.ENCODING_INVALID;
        }
        switch (mimeType) {
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/vnd.dts":
                return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd":
                return AudioFormat.ENCODING_DTS_HD;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }

    /**
     * @return the display name of the codec, the codec string itself when it is not listed, or
     * null without codecs
     */
    public static String getCodecName(String codecs) {
        if (codecs == null) {
            return null;
        }
        String name = codecNames.get(codecs);
        return name != null ? name : codecs;
    }
}
