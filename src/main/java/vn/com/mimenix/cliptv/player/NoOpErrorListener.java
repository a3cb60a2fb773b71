/*
 * Playback listener for a mini player window that receives player errors and ignores them, so an
 * error triggers no action from it.
 */
package vn.com.mimenix.cliptv.player;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.exceptions.BranovexPlayerException;

class NoOpErrorListener extends PlaybackEventAdapter {

    final MiniPlayerWindow window;

    NoOpErrorListener(MiniPlayerWindow window) {
        this.window = window;
    }

    @Override
    public void onError(BranovexPlayerException error) {
    }
}
