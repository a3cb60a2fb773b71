/*
 * Handles the resend link: it shows a fixed message and the loading indicator, then calls
 * resendOtp. No validation is needed, because only the stored mobile value is sent.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.View;

import vn.com.mimenix.cliptvsdk.R;

class ResendOtpClickListener implements View.OnClickListener {
    final OtpFragment fragment;

    ResendOtpClickListener(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.showMessage("send g\u00ec m\u00e0 nhi\u1ec1u th\u1ebf. \u0111\u1ee3i t\u00ed nh\u00e1.");
        fragment.activity.showLoading(fragment.getString(R.string.loading), null);
        fragment.resendOtp();
    }
}
