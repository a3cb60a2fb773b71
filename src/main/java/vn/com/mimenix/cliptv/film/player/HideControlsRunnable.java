/*
 * Hides the player controls with a fade-out when they are visible, then marks controlsShown false;
 * a fragment no longer added is left untouched.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

class HideControlsRunnable implements Runnable {

    final VideoPlayerFragment fragment;

    HideControlsRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if(!fragment.isAdded()) {
            return;
        }

        if (fragment.controlsView.getVisibility() == View.VISIBLE) {
            fragment.controlsView.setVisibility(View.GONE);
            fragment.fadeOutView(fragment.controlsView);

            // Bottom padding goes back to the 5 used when controls are hidden, down from the 60
            // set when they appear.
            fragment.offlineSubtitleView.setPadding(0, 0, 0, 5);
        }

        fragment.controlsShown = false;
    }
}
