/*
 * Click listener that finishes the option activity it was built with; the activity attaches it to
 * its close button.
 */
package vn.com.mimenix.cliptv.chanel.ChannelOption;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {

    ActivityCloseListener(ActivityChannelListOption activity) {
        this.activity = activity;
    }

    /**
     * Set once in the constructor and kept for the listener's lifetime.
     */
    private final ActivityChannelListOption activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
