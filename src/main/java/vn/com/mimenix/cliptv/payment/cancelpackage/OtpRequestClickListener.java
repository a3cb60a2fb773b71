/*
 * Confirm-button handler on the OTP cancel screen; it hands the click straight to the fragment's
 * requestOtp.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class OtpRequestClickListener implements View.OnClickListener {
    final ConfirmOTPCancelPackageFragmnet fragment;

    OtpRequestClickListener(ConfirmOTPCancelPackageFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestOtp();
    }
}
