/*
 * Defers one call to onLoadingStateChanged on the owner's listener, passing the captured
 * playWhenReady, repeatOne and volume.
 */
package com.branovex.android.player;

class PlaybackParamsRunnable implements Runnable {
    final BufferLoadControl owner;
    final boolean playWhenReady;
    final boolean repeatOne;
    final float volume;

    PlaybackParamsRunnable(BufferLoadControl owner, boolean playWhenReady, boolean repeatOne, float volume) {
        this.owner = owner;
        this.playWhenReady = playWhenReady;
        this.repeatOne = repeatOne;
        this.volume = volume;
    }

    public void run() {
        // owner.listener is read when run executes, so the listener current at that moment
        // receives the call.
        owner.listener.onLoadingStateChanged(playWhenReady, repeatOne, volume);
    }
}
