/*
 * Watches system UI visibility changes and calls the activity's scheduleOverlayCheck whenever the
 * hide-navigation bit is clear. Changes that keep the navigation bar hidden are ignored.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final LiveTvPlayerActivity activity;

    SystemUiVisibilityListener(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        // React once the navigation bar shows again
        if((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
            activity.scheduleOverlayCheck();
    }
}
