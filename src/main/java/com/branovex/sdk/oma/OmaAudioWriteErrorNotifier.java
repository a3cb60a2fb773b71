package com.branovex.sdk.oma;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Audio event dispatcher
 */
class OmaAudioWriteErrorNotifier implements Runnable {

    final OmaMediaAudioTrackRenderer renderer;
    final AudioSink.WriteException error;

    OmaAudioWriteErrorNotifier(OmaMediaAudioTrackRenderer renderer, AudioSink.WriteException error) {
        this.renderer = renderer;
        this.error = error;
    }

    @Override
    public void run() {
        // The listener is looked up at dispatch time, so whatever audioErrorListener holds then
        // receives the error.
        renderer.audioErrorListener.onSinkWriteError(error);
    }
}
