/*
 * Runnable wrapper that lets the activity's applySystemUiFlags be queued on a Handler or View and
 * run later.
 */
package vn.com.mimenix.cliptv.tv.player;

class HideControlsRunnable implements Runnable {
    private final LiveTvPlayerActivity activity;

    HideControlsRunnable(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void run() {
        activity.applySystemUiFlags();
    }
}
