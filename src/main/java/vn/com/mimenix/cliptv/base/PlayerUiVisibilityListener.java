/*
 * Listens for system UI visibility changes for TestPlayerActivity. When the navigation bar
 * reappears, it asks the activity to hide its controls later.
 */
package vn.com.mimenix.cliptv.base;

import android.view.View;

class PlayerUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final TestPlayerActivity activity;

    PlayerUiVisibilityListener(TestPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A clear HIDE_NAVIGATION bit means the navigation bar is showing again.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            activity.hideControlsLater();
        }
    }
}
