/*
 * Runnable that calls enterFullscreen() on the TestPlayerActivity it was built with each time it
 * runs.
 */
package vn.com.mimenix.cliptv.base;

class PlayerDelayedTask implements Runnable {
    final TestPlayerActivity activity;

    PlayerDelayedTask(TestPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterFullscreen();
    }
}
