package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

/**
 * The OTP screen's continue button (named for resend by mistake): submits the code typed.
 */
class ResendClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    ResendClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trySubmit();
    }
}
