/*
 * Forwards every player error to the owning mini player window, which queues its play runnable to
 * run 200 ms later.
 */
package vn.com.mimenix.cliptv.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

class MiniPlayerErrorListener extends com.branovex.android.player.PlaybackEventAdapter {
    final MiniPlayerWindow window;

    MiniPlayerErrorListener(MiniPlayerWindow window) {
        this.window = window;
    }

    @Override
    public void onError(final BranovexPlayerException error) {
        window.schedulePlay();
    }
}
