/*
 * Handles the continue button on the phone screen: after validatePhone passes, it shows loading
 * and requests an OTP for the stored number.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.View;

import vn.com.mimenix.cliptvsdk.R;

class PhoneContinueClickListener implements View.OnClickListener {
    final PhoneLoginFragment fragment;

    PhoneContinueClickListener(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.validatePhone()) {
            this.fragment.activity.showLoading(this.fragment.getString(R.string.loading), null);
            // fragment.phone is the trimmed value that validatePhone has just set.
            this.fragment.sendOtpRequest(this.fragment.phone);
        }
    }
}
