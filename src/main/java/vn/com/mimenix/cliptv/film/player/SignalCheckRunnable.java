/*
 * Reconnect loop for a stream that is not playing. Each run counts an attempt and keeps the last
 * positive playback position. If the player is not playing, it restarts the player from that
 * position and posts fragment.subTask on castHandler after 10 s. Once the count passes 100, it
 * shows the no-signal view with focus on retry and resets the counter.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

class SignalCheckRunnable implements Runnable {

    final VideoPlayerFragment fragment;

    SignalCheckRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if(!fragment.isAdded()) {
            return;
        }

        // too many attempts: give up and show the no-signal view
        if(fragment.soundIndex > 100) {
            fragment.noSignal.setVisibility(View.VISIBLE);
            fragment.btnRetry.requestFocus();

            fragment.castHandler.removeCallbacks(this);
            fragment.loadingProgressView.setVisibility(View.GONE);
            // Resetting soundIndex gives a later retry a fresh budget of attempts.
            fragment.soundIndex = 0;
            return;
        }

        fragment.soundIndex++;

        if(fragment.playerView.getPlayerController() != null) {
            // Only positive positions are kept, so a player that reports 0 after a release does
            // not wipe the resume point.
            if (fragment.playerView.getPlayerController().getContentPosition() > 0) {
                fragment.lastTime = fragment.playerView.getPlayerController().getContentPosition();
            }
        }

        // A player that is playing ends the loop without a restart; the attempt counted above is
        // not undone.
        if(fragment.playerView.getPlayerController() != null && fragment.playerView.getPlayerController().isPlaying()) {
            fragment.castHandler.removeCallbacks(this);
            return;
        }

        fragment.loadingProgressView.setVisibility(View.VISIBLE);
        fragment.noSignal.setVisibility(View.GONE);

        try {
            // The player is released, started again with the activity and rewired before
            // startStreamAt. A failure here is printed, and the stream start still runs.
            if(fragment.playerView != null && fragment.playerView.getLifecycleDelegate() != null) {
                fragment.playerView.getLifecycleDelegate().onRelease(false);
                fragment.playerView.getLifecycleDelegate().onStart(fragment.getActivity());
                fragment.attachPlayerListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.startStreamAt(fragment.streamingData, fragment.lastTime);

        fragment.castHandler.postDelayed(fragment.subTask, 10000L);
    }
}
