/*
 * Handles the forgot-password submit. It trims the username and rejects an empty one with a toast;
 * otherwise it shows a cancelable loading message and asks for a timestamp, whose listener sends
 * the request.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ForgotSubmitClickListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    ForgotSubmitClickListener(ForgotPasswordFragment forgotPasswordFragment) {
        this.fragment = forgotPasswordFragment;
    }

    @Override public void onClick(View v) {
        fragment.username = fragment.usernameInput.getText().toString().trim();
        // Whitespace-only input such as "   " trims to an empty string and is rejected here.
        if (fragment.username.isEmpty()) {
            fragment.usernameContainer.postDelayed(new ForgotSubmitKeyboardTask(this), 300);
            fragment.activity.showToast(fragment.getString(R.string.username_empty));
            return;
        }
        fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
        fragment.screenName = "forgotpwd";
        AppUrlHelper.requestTimestamp(fragment.activity, new ForgotPasswordResultListener(this));
    }
}
