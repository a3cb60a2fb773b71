/*
 * Logs each player error and passes it to the fragment's playback exception handling.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.util.Log;

import com.branovex.android.player.exceptions.BranovexPlayerException;

class PlayerErrorListener extends com.branovex.android.player.PlaybackEventAdapter {

    final LiveTvPlayerFragment fragment;

    PlayerErrorListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BranovexPlayerException error) {
        Log.e(LiveTvPlayerFragment.TAG, "========> Err" + error);
        fragment.onPlaybackException(error);
    }
}
