// Stand-in for ExoPlayer 2.8's MediaCodecUtil.
package com.google.android.exoplayer2.mediacodec;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/** Lists the platform's decoders (android.media.MediaCodecList). */
@TargetApi(21)
public final class MediaCodecUtil {

    /** Thrown when the decoders cannot be listed. */
    public static class DecoderQueryException extends Exception {
        DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    private MediaCodecUtil() {
    }

    public static MediaCodecInfo getPassthroughDecoderInfo() {
        return MediaCodecInfo.newPassthroughInstance("OMX.google.raw.decoder");
    }

    /** The first decoder of the type, or null. */
    public static MediaCodecInfo getDecoderInfo(String mimeType, boolean secure) throws DecoderQueryException {
        List<MediaCodecInfo> infos = getDecoderInfos(mimeType, secure);
        return infos.isEmpty() ? null : infos.get(0);
    }

    /** The platform's decoders of the type; with secure, only those that play secure content. */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure) throws DecoderQueryException {
        List<MediaCodecInfo> result = new ArrayList<>();
        if (mimeType == null) {
            return result;
        }
        try {
            // Decoders are listed afresh on every call through the API 21 codec list; ExoPlayer
            // caches the result per type and secure flag, and may also return a decoder under its
            // name with ".secure" added.
            for (android.media.MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                        boolean secureSupported = capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback);
                        if (!secure || secureSupported) {
                            result.add(MediaCodecInfo.newInstance(info.getName(), mimeType, capabilities, false, false));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
        return result;
    }
}
