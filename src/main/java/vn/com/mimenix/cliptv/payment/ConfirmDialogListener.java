/*
 * Click handler that dismisses its dialog only when a package was supplied. With a null package
 * the click leaves the dialog open and does nothing else.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.model.PaymentPackage;

class ConfirmDialogListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final PaymentPackage paymentPackage;
    final Dialog dialog;

    ConfirmDialogListener(final ListPackageFragment fragment, final PaymentPackage paymentPackage,final Dialog dialog) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (this.paymentPackage != null)
            this.dialog.dismiss();
    }
}
