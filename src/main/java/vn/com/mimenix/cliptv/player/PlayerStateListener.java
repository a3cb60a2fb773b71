/*
 * Reacts to playback state changes of the mini player window. Whenever the controller reports that
 * it is playing, a task is posted to hide the progress bar one second later; otherwise it only
 * logs.
 */
package vn.com.mimenix.cliptv.player;

import android.os.Handler;
import android.util.Log;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.PlayerController;

/**
 * Hides the progress bar shortly after playback is running.
 */
class PlayerStateListener extends PlaybackEventAdapter {
    
    final MiniPlayerWindow window;
    
    PlayerStateListener(MiniPlayerWindow window) {
        this.window = window;
    }
    
    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        // The view may already be gone when a late event arrives, and without this check the
        // controller lookup would throw a NullPointerException.
        if(window.playerView == null) return;
        if (window.playerView.getPlayerController().isPlaying()) {
            // A Handler built with no arguments binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread. Each playing event posts
            // another hide task after 1000 ms.
            new Handler().postDelayed(new HideControlsRunnable(this), 1000);
            Log.e("isPlaying ", "1");
        }
        else {
            Log.e("Pause ", "2");
        }

        switch (state) {
            case Idle:
                break;
            case Preparing:
            case Buffering:
                break;
            case Playing:
                break;
            case Pausing:
                break;
            case Finished:
                break;
            default:
                break;
        }
    }
}
