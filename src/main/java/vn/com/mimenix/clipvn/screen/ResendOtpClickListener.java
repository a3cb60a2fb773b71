/*
 * On click, checks the entered code with validateOtp. Only when it passes does it show a
 * cancelable loading message and request a timestamp, which RegisterConfirmListener turns into the
 * verification request.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ResendOtpClickListener implements View.OnClickListener {
    final ConfirmEmailRegisterFragment fragment;

    ResendOtpClickListener(ConfirmEmailRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateOtp()) {
            fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(fragment.activity, new RegisterConfirmListener(this));
        }
    }
}
