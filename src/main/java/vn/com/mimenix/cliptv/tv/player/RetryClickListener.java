/*
 * Click listener that starts a new playback attempt by calling the fragment's retryPlayback.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LiveTvPlayerFragment fragment;

    RetryClickListener(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.retryPlayback();
    }
}
