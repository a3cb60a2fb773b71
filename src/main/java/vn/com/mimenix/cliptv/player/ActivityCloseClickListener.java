/*
 * Click handler that closes the activity it was built with, by calling finish on it when any view
 * is clicked.
 */
package vn.com.mimenix.cliptv.player;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {
    final OtherIpActivity activity;

    ActivityCloseClickListener(OtherIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
