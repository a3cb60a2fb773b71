/*
 * Drives repeated attempts to restart live playback, counting runs in the fragment's spareCounter.
 * While the counter is at most 2, a run stops if the player is already playing. Otherwise it
 * restarts the player lifecycle, replays streamingData and schedules retryRunnable again after 10
 * seconds. Past that point it escalates to retryPlayback and then to the no-signal view.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.util.Log;
import android.view.View;

class RetryPlayerTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    RetryPlayerTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        // after a few failed attempts: one full retry, then show the no-signal view
        if (fragment.spareCounter > 2) {
            fragment.retryHandler.removeCallbacks(this);
            // Counter values: runs at 0, 1 and 2 retry the stream. At 3, one retryPlayback is made
            // and the counter becomes 4. At 4 or more, the no-signal view is shown with focus on
            // the retry button and the counter is reset to 0.
            if (fragment.spareCounter > 3) {
                fragment.noSignal.setVisibility(View.VISIBLE);
                fragment.btnRetry.requestFocus();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.spareCounter = 0;
            } else {
                fragment.retryPlayback();
                fragment.spareCounter++;
            }
        } else {
            fragment.spareCounter++;
            if (fragment.playerView.getPlayerController() != null &&
                    fragment.playerView.getPlayerController().isPlaying()) {
                fragment.retryHandler.removeCallbacks(this);
                Log.e("PLAYING", "Retry REMOVED");
            } else {
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.noSignal.setVisibility(View.GONE);
                try {
                    // The delegate is released and started again before attachPlayerListeners.
                    // Errors here are printed, and the stream is replayed regardless.
                    if (fragment.playerView != null && fragment.playerView.getLifecycleDelegate() != null) {
                        fragment.playerView.getLifecycleDelegate().onRelease(false);
                        fragment.playerView.getLifecycleDelegate().onStart(fragment.getActivity());
                        fragment.attachPlayerListeners();
                        Log.e("INIT-PLAYER", "retryRunnable");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("Retry", "Retry");
                fragment.playStream(fragment.streamingData);
                fragment.loadThumbnailSprite(fragment.streamingData);
                fragment.retryHandler.postDelayed(fragment.retryRunnable, 10000);
            }
        }
    }
}
