/*
 * Delayed task that PlayerStateListener posts; when it runs, it hides the progress bar of that
 * listener's mini player window.
 */
package vn.com.mimenix.cliptv.player;

import android.view.View;

/**
 * Runnable to hide the progress bar
 */
class HideControlsRunnable implements Runnable {
    
    final PlayerStateListener listener;
    
    HideControlsRunnable(PlayerStateListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.window.progressBar.setVisibility(View.GONE);
    }
}
