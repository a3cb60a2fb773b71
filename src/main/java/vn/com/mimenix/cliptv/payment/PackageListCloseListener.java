/*
 * Click handler that closes the package-list activity it was built with by finishing it, no matter
 * which view was clicked.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

class PackageListCloseListener implements View.OnClickListener {
    final ListPaymentPackageActivity activity;

    PackageListCloseListener(ListPaymentPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
