package com.branovex.sdk.playerui;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.PlayerController;

/**
 * Shows or hides the progress bar with the playback state.
 */
class ProgressBarPlayerListener extends PlaybackEventAdapter {

    final PlayerControllerProgressBar bar;

    ProgressBarPlayerListener(PlayerControllerProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        bar.onPlayerStateChanged(state);
    }
}
