/*
 * Click handler that finishes the package list activity it was built with; it is attached to that
 * activity's close button.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final ListPaymentPackageActivity activity;
    ActivityCloseListener(ListPaymentPackageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
