package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

import vn.com.mimenix.cliptvsdk.auth2.AuthRequests;

/**
 * The OTP screen's resend button (named for verify by mistake): asks for a new code for the
 * phone; OtpVerifyResultListener then clears the boxes and restarts the countdown.
 */
class VerifyClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    VerifyClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showLoading();
        AuthRequests.requestOtp(fragment.getActivity(), fragment.phoneNumber, new OtpVerifyResultListener(this));
    }
}
