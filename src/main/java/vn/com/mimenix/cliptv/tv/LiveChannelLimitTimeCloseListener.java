/*
 * Plain click listener that finishes LiveChannelLimitTimeActivity on tap; unlike the debounced
 * listeners, each tap calls finish.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

class LiveChannelLimitTimeCloseListener implements View.OnClickListener {
    final LiveChannelLimitTimeActivity activity;

    LiveChannelLimitTimeCloseListener(LiveChannelLimitTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
