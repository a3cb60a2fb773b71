/*
 * Runnable that clears the fragment's static resume state: the stopped-in-background flag becomes
 * false and the saved position returns to zero.
 */
package vn.com.mimenix.cliptv.tv.player;

class ResetTvProgramRunnable implements Runnable {
    private final LiveTvPlayerActivity activity;

    ResetTvProgramRunnable(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void run()
    {
        LiveTvPlayerFragment.stoppedInBackground = false;
        LiveTvPlayerFragment.savedPosition = 0L;
    }
}
