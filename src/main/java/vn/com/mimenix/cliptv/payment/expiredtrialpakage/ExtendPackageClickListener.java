/*
 * Click handler that, when the application-wide enabled flag is set, opens the suggested-payment
 * screen for the given package id, and then finishes the fragment's hosting activity either way.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.suggestpayment.SuggestPaymentActivity;

class ExtendPackageClickListener implements View.OnClickListener {
    final ExtensionPackageFragmnet fragment;
    final PaymentPackage paymentPackage;

    ExtendPackageClickListener(ExtensionPackageFragmnet fragment, PaymentPackage paymentPackage) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
    }

    @Override
    public void onClick(View v) {
        if (ClipApplication.isEnabled) {
            Intent intent = new Intent(fragment.getActivity(), SuggestPaymentActivity.class);
            // SuggestPaymentActivity and SuggestPaymentFragment read this key with getIntExtra
            // when no "idPackage" extra is present.
            intent.putExtra("passing type package action", paymentPackage.getId());
            fragment.getActivity().startActivity(intent);
        }
        // This runs whether or not the flag is set, so a click while the flag is off still closes
        // the screen.
        fragment.getActivity().finish();
    }
}
