/*
 * Wraps one audio sink configuration error in a task. When run, it passes the error to the
 * renderer's audio error listener, read at run time.
 */
package com.branovex.sdk.oma;

import com.google.android.exoplayer2.audio.AudioSink;

class AudioErrorDispatcher implements Runnable {
    final OmaMediaAudioTrackRenderer renderer;
    final AudioSink.ConfigurationException error;

    AudioErrorDispatcher(OmaMediaAudioTrackRenderer renderer, AudioSink.ConfigurationException error) {
        this.renderer = renderer;
        this.error = error;
    }

    @Override
    public void run() {
        renderer.audioErrorListener.onSinkConfigError(error);
    }

}
