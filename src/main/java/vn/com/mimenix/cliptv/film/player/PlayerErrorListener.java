/*
 * Playback listener that overrides only onError and forwards each BranovexPlayerException
 * unchanged to the fragment's onPlaybackError.
 */
package vn.com.mimenix.cliptv.film.player;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.exceptions.BranovexPlayerException;

class PlayerErrorListener extends PlaybackEventAdapter {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PlayerErrorListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BranovexPlayerException exception) {
        fragment.onPlaybackError(exception);
    }
}
