package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ResendPasswordClickListener implements View.OnClickListener {

    final ConfirmEmailRegisterFragment owner;

    ResendPasswordClickListener(ConfirmEmailRegisterFragment owner) {
        this.owner = owner;
    }

    /**
     * Disables resend, then posts EmailOtpResendEnableRunnable 1500 ms later. The OTP request goes out
     * only after the server timestamp returns.
     */
    @Override
    public void onClick(View v) {
        owner.resendButton.setEnabled(false);
        new Handler().postDelayed(new EmailOtpResendEnableRunnable(this), 1500);
        owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(owner.activity, new ResendOtpListener(this));
    }
}
