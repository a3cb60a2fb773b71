/*
 * Adapts ExoPlayer video renderer callbacks by calling the matching notify method on the stored
 * PlayerListeners. The two decoder error callbacks are first wrapped in a BranovexPlayerException
 * and then sent through notifyError. The adapter keeps no state beyond the listeners reference.
 */
package com.branovex.android.player;

import android.media.MediaCodec;
import android.view.Surface;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Forwards video renderer events to the {@link PlayerListeners}
 */
public class VideoRendererEventAdapter implements VideoRendererEventListener, DecoderErrorListener {
    private final PlayerListeners player;

    public VideoRendererEventAdapter(PlayerListeners listeners) {
        player = listeners;
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        player.notifyVideoEnabled(counters);
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        player.notifyVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        player.notifyVideoInputFormatChanged(format);
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        player.notifyDroppedFrames(count, elapsed);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // unappliedRotationDegrees is dropped; only width, height and pixel ratio are forwarded.
        player.notifyVideoSizeChanged(width, height, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        player.notifyRenderedFirstFrame(surface);
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        player.notifyVideoDisabled(counters);
    }

    @Override
    public void onDecoderInitError(MediaCodecRenderer.DecoderInitializationException error) {
        // The ExoPlayer exception is kept as the cause, under a fixed message.
        final BranovexPlayerException branovexPlayerException = new BranovexPlayerException(
                2,
                5,
                "Error while initializing the video decoder",
                error
        );
        player.notifyError(branovexPlayerException);
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException error) {
        // The null initial value is always replaced before use.
        BranovexPlayerException e = null;
        final String message = error.getMessage();
        // The details string joins the message and the crypto error code, so a message "decrypt
        // failed" with code 2 gives "decrypt failed 2". A null message gives null details, and the
        // code is then not included.
        e = new BranovexPlayerException(
                2, 6,
                "Error decrypting video data", error,
                message != null ? message + " " + error.getErrorCode() : null);
        player.notifyError(e);
    }
}
