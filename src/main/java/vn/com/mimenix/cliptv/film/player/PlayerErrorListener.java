package vn.com.mimenix.cliptv.film.player;

import com.branovex.android.player.c_2;
import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * Every player exception goes to the fragment's onPlaybackError without filtering.
 */
class PlayerErrorListener extends c_2 {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PlayerErrorListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BranovexPlayerException exception) {
        fragment.onPlaybackError(exception);
    }
}
