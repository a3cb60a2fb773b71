/*
 * Closes the whole SDK activity from the toolbar close button, however many fragments are on the
 * back stack.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SDKHomeActivity activity;

    FinishClickListener(SDKHomeActivity sdkHomeActivity) {
        activity = sdkHomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
