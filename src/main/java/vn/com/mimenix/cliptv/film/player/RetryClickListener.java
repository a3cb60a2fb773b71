/*
 * Retry handler for the no-signal screen. It hides that screen, shows loading, releases the player
 * and reattaches its listeners, then reloads the clip detail for the current card's id.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final VideoPlayerFragment fragment;

    RetryClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.noSignal.setVisibility(View.GONE);
        fragment.loadingProgressView.setVisibility(View.VISIBLE);

        // A failure while releasing is printed and ignored, so the clip reload below still runs.
        try {
            if(fragment.playerView != null && fragment.playerView.getLifecycleDelegate() != null) {
                fragment.playerView.getLifecycleDelegate().onRelease(false);

                fragment.attachPlayerListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.loadClipDetail(fragment.card.getId());
    }
}
