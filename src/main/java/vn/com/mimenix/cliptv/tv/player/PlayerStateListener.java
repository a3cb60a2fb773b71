/*
 * Keeps the controller in step with the player's playback state. It switches the play or pause
 * icon and the channel thumbnail, reports the state to the fragment's tracking, and shows the
 * loading spinner only while preparing or buffering. When playback finishes, it asks the fragment
 * to play the next item or replay.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerController;

import vn.com.mimenix.cliptv.R;

class PlayerStateListener extends com.branovex.android.player.PlaybackEventAdapter {

    final LiveTvPlayerFragment fragment;

    PlayerStateListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        PlayerView playerView = fragment.playerView;
        // A null player view is treated as not playing, so the play icon is shown.
        if (playerView != null && playerView.getPlayerController().isPlaying()) {
            fragment.controllerView.setImageResource(R.drawable.ic_pause_new);
            fragment.controllerView.setChannelThumbVisible(false);
        } else {
            fragment.controllerView.setImageResource(R.drawable.ic_play_new);
            // The channel thumbnail is shown when not playing only if the controller's static
            // autoHide flag is off.
            if (!VideoControllerView.autoHide) {
                fragment.controllerView.setChannelThumbVisible(true);
            }
        }
        fragment.trackPlayerState(state);
        // Only Preparing and Buffering show the spinner. Every other state, including Finished,
        // hides it and marks play/pause as selected.
        if (state == PlayerController.PlaybackState.Preparing || state == PlayerController.PlaybackState.Buffering) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        } else {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.controllerView.setPlayPauseSelected(true);
        }
        if (state == PlayerController.PlaybackState.Finished) {
            fragment.playNextOrReplay();
        }
    }
}
