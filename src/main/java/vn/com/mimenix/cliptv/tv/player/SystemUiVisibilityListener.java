package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

/**
 * Reschedules the overlay check whenever the system UI visibility changes with the navigation flag
 * clear.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final LiveTvPlayerActivity activity;

    SystemUiVisibilityListener(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        // Bit 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION; react once the navigation bar shows again
        if((visibility & 2) == 0)
            activity.scheduleOverlayCheck();
    }
}
