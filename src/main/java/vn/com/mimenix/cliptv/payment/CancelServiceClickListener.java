/*
 * Click handler that starts cancelling the fragment's current subscription. It opens a telco
 * cancel dialog or the general cancel dialog, depending on whether the package is OTT.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class CancelServiceClickListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    CancelServiceClickListener(ListPackageFragment listPackageFragment){
        this.fragment = listPackageFragment;
    }
    @Override
    public final void onClick(View view) {
        // A missing package, an id of 0, or a code equal to "dt" in any letter case means there is
        // nothing to cancel, so the click is ignored.
        if ((this.fragment.currentPackage == null) || (this.fragment.currentPackage.getId() == 0) ||(this.fragment.currentPackage.getCode().toLowerCase().equals("dt")))
            return;
        AnalyticsTracker.getInstance(this.fragment.getActivity()).trackAccountScreen("Click hủy dịch vụ",63, "");
        // For a non-OTT package, each cached package with the same id gets a telco cancel dialog.
        // The method returns once the loop passes the end of the list, so showCancelDialog is
        // reached only for OTT packages.
        if (!this.fragment.currentPackage.isOTT()) {
            int i = 0;
            while (true){
                if (i >= PaymentPackageHolder.getInstance().getPaymentPackages().size())
                    return;
                if (PaymentPackageHolder.getInstance().getPaymentPackages().get(i).getId() == this.fragment.currentPackage.getId())
                    this.fragment.showTelcoCancelDialog(PaymentPackageHolder.getInstance().getPaymentPackages().get(i));
                i += 1;
            }
        }
        this.fragment.showCancelDialog();
    }
}
