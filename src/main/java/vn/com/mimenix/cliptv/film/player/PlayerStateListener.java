package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import com.branovex.android.player.c_2;
import com.branovex.android.player.ga;

import vn.com.mimenix.cliptv.R;

/**
 * Mirrors each player state change onto the fragment's play icon, loading indicator, controller
 * and per-state counters in playerLog.
 */
class PlayerStateListener extends c_2 {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PlayerStateListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ga.k newState) {
        // The play/pause icon follows X() on the controller rather than newState.
        if (fragment.playerView != null && fragment.playerView.getPlayerController().X()) {
            fragment.controllerView.setImageResource(R.drawable.ic_pause_new);
        } else {
            fragment.controllerView.setImageResource(R.drawable.ic_play_new);
        }
        fragment.updatePlayerState(newState);
        if (newState == ga.k.Idle) {
            fragment.playerLog.pst.idle++;
        }

        if (newState == ga.k.Buffering) {
            fragment.playerLog.pst.buffer++;
        }

        if (newState == ga.k.Playing) {
            fragment.playerLog.pst.playing++;
            fragment.updateSubtitleControls();
        }

        if (newState == ga.k.Pausing) {
            fragment.playerLog.pst.pause++;
        }

        // Only Preparing and Buffering show the spinner. Every other state hides it and brings the
        // controller and pause/play button back on screen.
        if (newState == ga.k.Preparing ||
                newState == ga.k.Buffering) {
            fragment.loadingProgressView.setVisibility(View.VISIBLE);
        } else {
            fragment.loadingProgressView.setVisibility(View.GONE);

            fragment.controllerView.getPausePlayButton().setVisibility(View.VISIBLE);
            fragment.controllerView.setControllerVisible(true);
        }

        // playbackActive is cleared before the completion screen opens.
        if (newState == ga.k.Finished) {
            fragment.playbackActive = false;
            fragment.openPlayCompletedScreen();
        }
    }
}
