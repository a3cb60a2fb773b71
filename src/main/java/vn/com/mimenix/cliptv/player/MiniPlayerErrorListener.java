package vn.com.mimenix.cliptv.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

class MiniPlayerErrorListener extends com.branovex.android.player.c_2 {
    final MiniPlayerWindow window;

    MiniPlayerErrorListener(MiniPlayerWindow window) {
        this.window = window;
    }

    @Override
    public void a(final BranovexPlayerException error) {
        window.schedulePlay();
    }
}
