/*
 * Watches the OTP field. Empty text disables confirm and sets the normal background. Any text
 * enables confirm, sets the gray-yellow background and stores the text in the static otpCode that
 * requestOtp reads.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.text.Editable;
import android.text.TextWatcher;

import vn.com.mimenix.cliptv.R;

class OtpTextWatcher implements TextWatcher {
    final ConfirmOTPCancelPackageFragmnet fragment;

    OtpTextWatcher(ConfirmOTPCancelPackageFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 0) {
            fragment.btn_confirm_otp.setBackgroundResource(R.drawable.button_normal);
            fragment.btn_confirm_otp.setEnabled(false);
        } else {
            // Written on every non-empty change, so typing "12" then "123" leaves "123"; deleting
            // down to empty keeps the last non-empty value.
            ConfirmOTPCancelPackageFragmnet.otpCode = s.toString();
            fragment.btn_confirm_otp.setBackgroundResource(R.drawable.bg_button_gray_yellow);
            fragment.btn_confirm_otp.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
