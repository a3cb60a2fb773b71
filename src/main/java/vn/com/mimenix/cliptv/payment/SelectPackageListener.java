/*
 * Click handler that, when it holds a package, passes it to the fragment's telco cancel
 * confirmation and then dismisses the current dialog. With a null package the dialog stays open.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.model.PaymentPackage;

class SelectPackageListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final PaymentPackage paymentPackage;
    final Dialog dialog;

    SelectPackageListener(final ListPackageFragment fragment, final PaymentPackage paymentPackage,final Dialog dialog) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.paymentPackage != null) {
            this.fragment.showTelcoCancelConfirm(this.paymentPackage);
            dialog.dismiss();
        }
    }
}
