/*
 * Wraps one codec crypto error in a task. When run, it passes the error to the renderer's event
 * listener crypto callback.
 */
package com.branovex.sdk.oma;

import android.media.MediaCodec;

class CryptoErrorDispatcher implements Runnable {
    final OmaMediaTrackRenderer renderer;
    final MediaCodec.CryptoException error;

    CryptoErrorDispatcher(OmaMediaTrackRenderer renderer, MediaCodec.CryptoException error) {
        this.renderer = renderer;
        this.error = error;
    }

    @Override
    public void run() {
        renderer.eventListener.onCryptoError(error);
    }

}
