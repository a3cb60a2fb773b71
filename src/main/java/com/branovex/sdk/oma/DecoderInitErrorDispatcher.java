/*
 * Holds a decoder initialization failure and reports it through the renderer's event listener when
 * run as a task. The listener field is read at run time, not at construction.
 */
package com.branovex.sdk.oma;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

class DecoderInitErrorDispatcher implements Runnable {
    final OmaMediaTrackRenderer renderer;
    final MediaCodecRenderer.DecoderInitializationException error;

    DecoderInitErrorDispatcher(OmaMediaTrackRenderer renderer, MediaCodecRenderer.DecoderInitializationException error) {
        this.renderer = renderer;
        this.error = error;
    }

    @Override
    public void run() {
        renderer.eventListener.onDecoderInitError(error);
    }

}
