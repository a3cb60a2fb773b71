/*
 * Click handler for the forgot-password button. It trims the email field into host.emailText. An
 * empty value shows a username_empty toast and schedules FocusShowKeyboardTask 300 ms later on the
 * username layout. A non-empty value shows a cancelable loading message, sets screenName to
 * "forgotpwd", and requests a server timestamp; UsernameRecoveryListener then uses that timestamp
 * to send the request.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordFragment host;

    ForgotPasswordClickListener(ForgotPasswordFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.emailText = host.emailField.getText().toString().trim();
        if (host.emailText.isEmpty()) {
            host.usernameLayout.postDelayed(new FocusShowKeyboardTask(this), 300);
            host.activity.showToast(host.getString(R.string.username_empty));
            return;
        }
        host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
        host.screenName = "forgotpwd";
        AppUrlHelper.requestTimestamp(host.activity, new UsernameRecoveryListener(this));
    }
}
