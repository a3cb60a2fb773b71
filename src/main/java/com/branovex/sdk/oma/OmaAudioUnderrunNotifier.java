package com.branovex.sdk.oma;

/**
 * Audio event dispatcher
 */
class OmaAudioUnderrunNotifier implements Runnable {

    /**
     * Values are captured at construction, so the posted run reports them as they were then.
     */
    final OmaMediaAudioTrackRenderer renderer;
    final int bufferSize;
    final long positionUs;
    final long elapsedMs;

    OmaAudioUnderrunNotifier(OmaMediaAudioTrackRenderer renderer, int bufferSize, long positionUs, long elapsedMs) {
        this.renderer = renderer;
        this.bufferSize = bufferSize;
        this.positionUs = positionUs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        // Reads renderer.audioErrorListener when run rather than when constructed, so it must be
        // non-null by dispatch time.
        renderer.audioErrorListener.onAudioSinkUnderrun(bufferSize, positionUs, elapsedMs);
    }
}
