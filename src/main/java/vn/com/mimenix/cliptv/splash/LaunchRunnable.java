/*
 * Runnable handed to a Handler; when it runs it calls back into the splash activity to route the
 * launch intent.
 */
package vn.com.mimenix.cliptv.splash;

class LaunchRunnable implements Runnable {
    final SplashActivity activity;

    LaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleLaunchIntent();
    }
}
