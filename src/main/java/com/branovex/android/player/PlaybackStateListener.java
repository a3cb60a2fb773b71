package com.branovex.android.player;

/**
 * Keeps the shared algorithm stats in step with playback: sets the buffering flag and tracks the
 * buffered position.
 */
class PlaybackStateListener extends com.branovex.android.player.PlaybackEventAdapter {
    final AbrTrackSelection.NbaAlgorithm stats;
    final AbrTrackSelection owner;

    PlaybackStateListener(AbrTrackSelection.NbaAlgorithm stats, AbrTrackSelection owner) {
        this.stats = stats;
        this.owner = owner;
    }

    @Override
    public void onBufferedPosition2(long msec) {
        this.stats.buffering =   true;
    }

    // The flag only stays set while the player keeps buffering
    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        this.stats.buffering =  this.stats.buffering && (state == PlayerController.PlaybackState.Buffering);
    }

    @Override
    public void onProgress(long position, long bufferedPosition) {
        // Overwritten on every progress callback, so it always holds the latest buffered position.
        this.stats.bufferedPosition = bufferedPosition;
    }
}
