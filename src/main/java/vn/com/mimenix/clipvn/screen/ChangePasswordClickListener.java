/*
 * Click handler for the change-password button: it records an UPDATE_PASS START analytics event
 * with an empty label, then hands the work to the fragment's submit method.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordFragment host;

    ChangePasswordClickListener(ChangePasswordFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent("UPDATE_PASS", "START", "");
        host.submit();
    }
}
