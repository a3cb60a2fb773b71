/*
 * Dialog button handler that first closes the dialog and then asks the fragment to cancel the
 * package given when the listener was built.
 */
package vn.com.mimenix.cliptv.payment;

import android.content.DialogInterface;

import vn.com.mimenix.cliptv.model.PaymentPackage;

class PurchasePackageListener implements DialogInterface.OnClickListener {
    final ListPackageFragment fragment;
    final PaymentPackage paymentPackage;

    PurchasePackageListener(ListPackageFragment fragment, PaymentPackage paymentPackage) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.cancelPackage(this.paymentPackage);
    }

}
