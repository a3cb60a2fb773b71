package vn.com.mimenix.cliptv.player;

import com.branovex.android.player.c_2;
import com.branovex.android.player.exceptions.BranovexPlayerException;

class NoOpErrorListener extends c_2 {

    final MiniPlayerWindow window;

    NoOpErrorListener(MiniPlayerWindow window) {
        this.window = window;
    }

    /**
     * Reported errors are ignored here, with no retry and no message.
     */
    @Override
    public void a(BranovexPlayerException error) {
    }
}
