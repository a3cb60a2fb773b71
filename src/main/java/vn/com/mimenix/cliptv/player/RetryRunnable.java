/*
 * Retry step for the mini player window, and it does nothing while the window is inactive. If the
 * window is already playing, it stops. Otherwise it releases the current player, adds an error
 * listener that reschedules play, replays the saved streaming data and posts the window's play
 * task ten seconds later.
 */
package vn.com.mimenix.cliptv.player;

import android.util.Log;

class RetryRunnable implements Runnable {

    final MiniPlayerWindow window;

    RetryRunnable(MiniPlayerWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (!window.active) {return;}

        if (window.playerView != null && window.playerView.getPlayerController() != null && window.playerView.getPlayerController().isPlaying()) {
            // Playback has recovered, so pending posts of this task are cancelled and nothing new
            // is scheduled.
            window.handler.removeCallbacks(this);
            Log.e("PLAYING", "Retry REMOVED");
            return;
        }

        // A failure during release is only printed, so the replay and the reschedule below still
        // run.
        try {
            if(window.playerView != null && window.playerView.getLifecycleDelegate() != null) {
                window.playerView.getLifecycleDelegate().onRelease(false);
                window.playerView.getPlayerController().addPlayerListener(new RetryErrorListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Retry", "Retry");
        if(window.streamingData != null) {
            window.playStreamingData(window.streamingData);
        }

        // 10*1000 ms is ten seconds. The play task is posted even when no streaming data was
        // available to replay.
        window.handler.postDelayed(window.playRunnable, 10*1000);
    }
}
