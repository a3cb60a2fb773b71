package com.branovex.android.player;

/**
 * Keeps the shared algorithm stats in step with playback: sets the seeking flag and tracks the
 * end of the seekable range in seekRangeEndMs.
 */
class PlaybackStateListener extends com.branovex.android.player.PlaybackEventAdapter {
    final AdaptiveTrackSelection.NbaAlgorithm stats;
    final AdaptiveTrackSelection owner;

    PlaybackStateListener(AdaptiveTrackSelection.NbaAlgorithm stats, AdaptiveTrackSelection owner) {
        this.stats = stats;
        this.owner = owner;
    }

    @Override
    public void onBufferedPosition(long msec) {
        this.stats.seeking = true;
    }

    // The seeking flag only stays set while the player keeps buffering
    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        this.stats.seeking = this.stats.seeking && (state == PlayerController.PlaybackState.Buffering);
    }

    @Override
    public void onProgress(long position, long duration) {
        // Overwritten on every progress callback, so seekRangeEndMs always holds the latest duration
        // of the seekable part.
        this.stats.seekRangeEndMs = duration;
    }
}
