// Stand-in for ExoPlayer 2.8's MediaCodecRenderer.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * A renderer that would decode with MediaCodec. The stand-in opens no codec: it reads the
 * formats of its stream and tells its subclass of them, and renders no samples.
 */
public abstract class MediaCodecRenderer extends BaseRenderer {

    /** Thrown when a decoder cannot be set up. */
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(Format format, Throwable cause, boolean secureDecoderRequired,
                int errorCode) {
            super("Decoder init failed: [" + errorCode + "], " + format, cause);
            this.mimeType = format.sampleMimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = null;
        }

        public DecoderInitializationException(Format format, Throwable cause, boolean secureDecoderRequired,
                String decoderName) {
            super("Decoder init failed: " + decoderName + ", " + format, cause);
            this.mimeType = format.sampleMimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }

    protected final DecoderCounters decoderCounters = new DecoderCounters();
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer flagsOnlyBuffer = DecoderInputBuffer.newFlagsOnlyInstance();
    private Format format;

    public MediaCodecRenderer(int trackType, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys) {
        super(trackType);
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * Every format of the renderer's track type is handled, as nothing is decoded; encrypted media
     * needs a DRM session manager.
     */
    @Override
    public int supportsFormat(Format format) {
        if (MimeTypes.getTrackType(format.sampleMimeType) != getTrackType()) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        if (format.drmInitData != null && drmSessionManager == null) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        return FORMAT_HANDLED | ADAPTIVE_SEAMLESS | TUNNELING_NOT_SUPPORTED;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (readSource(formatHolder, flagsOnlyBuffer, format == null) == C.RESULT_FORMAT_READ) {
            onInputFormatChanged(formatHolder.format);
        }
    }

    /** Called with each new format read from the stream. */
    protected void onInputFormatChanged(Format newFormat) throws ExoPlaybackException {
        format = newFormat;
    }

    @Override
    protected void onDisabled() {
        format = null;
    }

    @Override
    public boolean isReady() {
        return format != null;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }
}
