/*
 * Dialog button handler that first closes the confirmation dialog and then asks the fragment to
 * subscribe to the package chosen when the listener was built.
 */
package vn.com.mimenix.cliptv.payment;

import android.content.DialogInterface;

import vn.com.mimenix.cliptv.model.PaymentPackage;

class ConfirmPurchaseListener implements DialogInterface.OnClickListener {
    final ListPackageFragment fragment;
    final PaymentPackage paymentPackage;

    ConfirmPurchaseListener(final ListPackageFragment fragment, final PaymentPackage paymentPackage) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.subscribePackage(paymentPackage);
    }
}
