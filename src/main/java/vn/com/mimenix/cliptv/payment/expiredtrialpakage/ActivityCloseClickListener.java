/*
 * Click handler for the close button of ExpiredPackageActtivity; it finishes the activity whatever
 * fragment is showing.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {
    final ExpiredPackageActtivity activity;

    ActivityCloseClickListener(ExpiredPackageActtivity expiredPackageActtivity) {
        activity = expiredPackageActtivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
