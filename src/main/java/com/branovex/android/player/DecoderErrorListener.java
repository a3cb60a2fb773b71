/*
 * Receives two decoder failures: MediaCodec crypto errors and ExoPlayer codec renderer
 * initialization errors.
 */
package com.branovex.android.player;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

public interface DecoderErrorListener {
    void onCryptoError(MediaCodec.CryptoException e);

    void onDecoderInitError(MediaCodecRenderer.DecoderInitializationException e);
}
