/*
 * RetryRunnable adds this listener to the player controller after releasing the player. On any
 * player error it asks the retry task's window to schedule play again, so each failure feeds back
 * into the retry loop.
 */
package vn.com.mimenix.cliptv.player;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * Schedules playback again when the retried playback reports an error.
 */
class RetryErrorListener extends PlaybackEventAdapter {
    
    final RetryRunnable retryTask;
    
    RetryErrorListener(RetryRunnable retryTask) {
        this.retryTask = retryTask;
    }
    
    @Override
    public void onError(BranovexPlayerException error) {
        retryTask.window.schedulePlay();
    }
}
