// Stand-in for ExoPlayer 2.8's MediaCodecVideoRenderer.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Util;

/**
 * Video renderer. The stand-in decodes nothing: it tells its listener when it is enabled and
 * disabled, of each input format, and of the format's size as the video size.
 */
public class MediaCodecVideoRenderer extends MediaCodecRenderer {

    /** The largest sizes a codec is configured for. */
    protected static final class CodecMaxValues {
        public final int width;
        public final int height;
        public final int inputSize;

        public CodecMaxValues(int width, int height, int inputSize) {
            this.width = width;
            this.height = height;
            this.inputSize = inputSize;
        }
    }

    private static final int KEEP_CODEC_RESULT_NO = 0;
    private static final int KEEP_CODEC_RESULT_YES_WITHOUT_RECONFIGURATION = 1;

    private final Handler eventHandler;
    private final VideoRendererEventListener eventListener;
    private Surface surface;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        // The context, allowedJoiningTimeMs and maxDroppedFramesToNotify are ignored here, whereas
        // ExoPlayer's renderer uses them for joining and dropped-frame reports.
        super(C.TRACK_TYPE_VIDEO, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    protected void onEnabled(boolean joining) {
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onVideoEnabled(decoderCounters);
            }
        });
    }

    @Override
    protected void onInputFormatChanged(final Format newFormat) throws ExoPlaybackException {
        super.onInputFormatChanged(newFormat);
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onVideoInputFormatChanged(newFormat);
                if (newFormat.width != Format.NO_VALUE && newFormat.height != Format.NO_VALUE) {
                    // The size comes from the input format, with rotation 0 and ratio 1, unlike
                    // ExoPlayer, which reports the decoded output's size with the format's
                    // rotation and pixel ratio.
                    eventListener.onVideoSizeChanged(newFormat.width, newFormat.height, 0, 1f);
                }
            }
        });
    }

    @Override
    protected void onDisabled() {
        super.onDisabled();
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onVideoDisabled(decoderCounters);
            }
        });
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        // Only the surface is stored; ExoPlayer's renderer also hands it to the codec and handles
        // the scaling-mode message.
        if (messageType == C.MSG_SET_SURFACE) {
            surface = (Surface) message;
        }
    }

    /** A codec is kept across formats of one MIME type when it is adaptive or the size is unchanged. */
    protected int canKeepCodec(MediaCodec codec, MediaCodecInfo codecInfo, Format oldFormat, Format newFormat) {
        boolean sameSize = oldFormat.width == newFormat.width && oldFormat.height == newFormat.height;
        return Util.areEqual(oldFormat.sampleMimeType, newFormat.sampleMimeType) && (codecInfo.adaptive || sameSize)
                ? KEEP_CODEC_RESULT_YES_WITHOUT_RECONFIGURATION : KEEP_CODEC_RESULT_NO;
    }

    /** The largest width, height and input size among the stream's formats. */
    protected CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format format, Format[] streamFormats)
            throws MediaCodecUtil.DecoderQueryException {
        int maxWidth = format.width;
        int maxHeight = format.height;
        int maxInputSize = format.maxInputSize;
        for (Format streamFormat : streamFormats) {
            maxWidth = Math.max(maxWidth, streamFormat.width);
            maxHeight = Math.max(maxHeight, streamFormat.height);
            maxInputSize = Math.max(maxInputSize, streamFormat.maxInputSize);
        }
        return new CodecMaxValues(maxWidth, maxHeight, maxInputSize);
    }

    /** The MediaFormat a codec would be configured with. */
    protected MediaFormat getMediaFormat(Format format, CodecMaxValues codecMaxValues,
            boolean deviceNeedsAutoFrcWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(format.sampleMimeType, format.width, format.height);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, codecMaxValues.width);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, codecMaxValues.height);
        if (codecMaxValues.inputSize != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, codecMaxValues.inputSize);
        }
        if (format.frameRate != Format.NO_VALUE) {
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, format.frameRate);
        }
        if (deviceNeedsAutoFrcWorkaround) {
            mediaFormat.setInteger("auto-frc", 0);
        }
        if (tunnelingAudioSessionId != C.AUDIO_SESSION_ID_UNSET) {
            mediaFormat.setFeatureEnabled(android.media.MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback, true);
            mediaFormat.setInteger(MediaFormat.KEY_AUDIO_SESSION_ID, tunnelingAudioSessionId);
        }
        return mediaFormat;
    }

    /** Whether to decode to a placeholder surface when none is set; the stand-in has none. */
    protected boolean shouldUseDummySurface(MediaCodecInfo codecInfo) {
        return false;
    }

    private void post(Runnable event) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(event);
        }
    }
}
