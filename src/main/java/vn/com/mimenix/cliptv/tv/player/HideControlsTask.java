/*
 * Posted task that hides the fragment's controls overlay with a fade and marks the controls
 * hidden; it returns early once the fragment is no longer attached.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

class HideControlsTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    HideControlsTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        if (fragment.controlsView.getVisibility() == View.VISIBLE) {
            fragment.controlsView.setVisibility(View.GONE);
            fragment.fadeOut(fragment.controlsView);
        }
        fragment.controlsVisible = false;
    }
}
