/*
 * Watches system UI visibility for FilmPlayerActivity. It asks the activity to schedule its
 * overlay check whenever a change leaves the hide-navigation flag cleared.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Parent activity.
     */
    final FilmPlayerActivity activity;

    SystemUiVisibilityListener(FilmPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Navigation bar is visible again
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            activity.scheduleOverlayCheck();
        }
    }
}
