/*
 * Handles the continue button on the OTP screen: it shows loading and sends the confirm request
 * only when the typed code passes validateOtp.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.View;

import vn.com.mimenix.cliptvsdk.R;

class ContinueClickListener implements View.OnClickListener {
    final OtpFragment fragment;

    ContinueClickListener(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void onClick(View view) {
        // validateOtp also stores the trimmed code that buildConfirmParams signs, so it must run
        // before confirmOtp.
        if (fragment.validateOtp()) {
            fragment.activity.showLoading(fragment.getString(R.string.loading), null);
            fragment.confirmOtp();
        }
    }
}
