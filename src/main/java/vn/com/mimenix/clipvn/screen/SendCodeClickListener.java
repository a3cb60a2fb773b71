/*
 * Click handler for the resend button on ConfirmUpdateFragment. It disables the button, schedules
 * EnableButtonTask 1500 ms later, and, for an email or a phone value, shows a loading message and
 * requests a server timestamp. The resend itself is then sent by ChangeEmailResendListener or
 * IdentityCardSubmitListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

class SendCodeClickListener implements View.OnClickListener {
    final ConfirmUpdateFragment host;

    SendCodeClickListener(ConfirmUpdateFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.resendButton.setEnabled(false);
        // new Handler() binds to the looper of the calling thread, which here is the UI thread
        // that delivers the click.
        new Handler().postDelayed(new EnableButtonTask(this), 1500);
        // email
        if (CryptoUtil.isEmail(host.phoneOrEmail)) {
            host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(host.activity, new ChangeEmailResendListener(this));
        } else if (CryptoUtil.isPhoneNumber(host.phoneOrEmail)) { // phone
            host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(host.activity, new IdentityCardSubmitListener(this));
        }
    }
}
