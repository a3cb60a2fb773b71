package com.branovex.sdk.oma;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Runnable that forwards an audio sink initialization error to renderer.audioErrorListener when it
 * runs.
 */
class OmaAudioInitErrorNotifier implements Runnable {

    final OmaMediaAudioTrackRenderer renderer;
    final AudioSink.InitializationException error;

    OmaAudioInitErrorNotifier(OmaMediaAudioTrackRenderer renderer, AudioSink.InitializationException error) {
        this.renderer = renderer;
        this.error = error;
    }

    @Override
    public void run() {
        renderer.audioErrorListener.onSinkInitError(error);
    }
}
