/*
 * Reacts to player state changes for a VideoPlayerFragment. It sets the play or pause icon from
 * whether the player is playing and lets the fragment update its state. It also counts each state
 * in the player log, toggles the loading indicator, and opens the play-completed screen when
 * playback finishes.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.PlayerController;

import vn.com.mimenix.cliptv.R;

class PlayerStateListener extends PlaybackEventAdapter {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PlayerStateListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PlayerController.PlaybackState newState) {
        // The icon follows the controller's isPlaying rather than newState, and shows play when
        // playerView is null.
        if (fragment.playerView != null && fragment.playerView.getPlayerController().isPlaying()) {
            fragment.controllerView.setImageResource(R.drawable.ic_pause_new);
        } else {
            fragment.controllerView.setImageResource(R.drawable.ic_play_new);
        }
        fragment.updatePlayerState(newState);
        if (newState == PlayerController.PlaybackState.Idle) {
            fragment.playerLog.pst.idle++;
        }

        if (newState == PlayerController.PlaybackState.Buffering) {
            fragment.playerLog.pst.buffer++;
        }

        if (newState == PlayerController.PlaybackState.Playing) {
            fragment.playerLog.pst.playing++;
            fragment.updateSubtitleControls();
        }

        if (newState == PlayerController.PlaybackState.Pausing) {
            fragment.playerLog.pst.pause++;
        }

        // Preparing and Buffering show the spinner. Every other state hides it and shows the
        // pause/play button and the controls.
        if (newState == PlayerController.PlaybackState.Preparing ||
                newState == PlayerController.PlaybackState.Buffering) {
            fragment.loadingProgressView.setVisibility(View.VISIBLE);
        } else {
            fragment.loadingProgressView.setVisibility(View.GONE);

            fragment.controllerView.getPausePlayButton().setVisibility(View.VISIBLE);
            fragment.controllerView.setControlsVisible(true);
        }

        if (newState == PlayerController.PlaybackState.Finished) {
            // playbackActive is cleared before the completed screen opens.
            fragment.playbackActive = false;
            fragment.openPlayCompletedScreen();
        }
    }
}
