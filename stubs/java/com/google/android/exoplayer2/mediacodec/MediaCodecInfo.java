// Stand-in for ExoPlayer 2.8's MediaCodecInfo.
package com.google.android.exoplayer2.mediacodec;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo.AudioCapabilities;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;

import com.google.android.exoplayer2.util.MimeTypes;

/** A decoder of the platform and what it can do. */
@TargetApi(16)
public final class MediaCodecInfo {

    public final String name;
    public final String mimeType;
    public final CodecCapabilities capabilities;
    public final boolean adaptive;
    public final boolean secure;

    private MediaCodecInfo(String name, String mimeType, CodecCapabilities capabilities, boolean adaptive,
            boolean secure) {
        this.name = name;
        this.mimeType = mimeType;
        this.capabilities = capabilities;
        this.adaptive = adaptive;
        this.secure = secure;
    }

    /** A decoder that passes encoded audio through to the output. */
    public static MediaCodecInfo newPassthroughInstance(String name) {
        return new MediaCodecInfo(name, null, null, false, false);
    }

    public static MediaCodecInfo newInstance(String name, String mimeType, CodecCapabilities capabilities,
            boolean forceDisableAdaptive, boolean forceSecure) {
        boolean adaptive = !forceDisableAdaptive && capabilities != null
                && capabilities.isFeatureSupported(CodecCapabilities.FEATURE_AdaptivePlayback);
        boolean secure = forceSecure || (capabilities != null
                && capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback));
        return new MediaCodecInfo(name, mimeType, capabilities, adaptive, secure);
    }

    /**
     * Whether the decoder takes the codec (an RFC 6381 string): its MIME type must match, and an
     * AVC profile given as avc1.PPCCLL must be among the decoder's profiles.
     */
    public boolean isCodecSupported(String codec) {
        if (codec == null || mimeType == null) {
            return true;
        }
        codec = codec.trim();
        // A codec string whose MIME type is unknown gives false in this stub, unlike ExoPlayer,
        // which accepts it.
        if (!mimeType.equals(MimeTypes.getMediaMimeType(codec))) {
            return false;
        }
        if (capabilities == null || !(codec.startsWith("avc1.") || codec.startsWith("avc3.")) || codec.length() < 7) {
            return true;
        }
        // Only the AVC profiles Baseline, Main and High are checked here, and the level is
        // ignored; ExoPlayer also requires a listed level at least as high and parses other codec
        // strings such as HEVC ones.
        int profile = Integer.parseInt(codec.substring(5, 7), 16);
        int avcProfile = profile == 66 ? CodecProfileLevel.AVCProfileBaseline
                : profile == 77 ? CodecProfileLevel.AVCProfileMain
                : profile == 100 ? CodecProfileLevel.AVCProfileHigh : -1;
        if (avcProfile == -1) {
            return true;
        }
        for (CodecProfileLevel profileLevel : capabilities.profileLevels) {
            if (profileLevel.profile == avcProfile) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(21)
    public boolean isAudioSampleRateSupportedV21(int sampleRate) {
        AudioCapabilities audio = capabilities == null ? null : capabilities.getAudioCapabilities();
        return audio != null && audio.isSampleRateSupported(sampleRate);
    }

    @TargetApi(21)
    public boolean isAudioChannelCountSupportedV21(int channelCount) {
        AudioCapabilities audio = capabilities == null ? null : capabilities.getAudioCapabilities();
        return audio != null && audio.getMaxInputChannelCount() >= channelCount;
    }
}
