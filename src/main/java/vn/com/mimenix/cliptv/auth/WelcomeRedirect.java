/*
 * Runnable posted 300 ms after back is pressed at the root on first launch. Unless the activity
 * was destroyed meanwhile, it opens WelcomeActivity and finishes AuthActivity so it leaves the
 * task.
 */
package vn.com.mimenix.cliptv.auth;

import android.content.Intent;

import vn.com.mimenix.cliptv.home.WelcomeActivity;

class WelcomeRedirect implements Runnable {
    final AuthActivity activity;

    WelcomeRedirect(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;

        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
