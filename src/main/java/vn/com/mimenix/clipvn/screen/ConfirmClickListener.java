/*
 * After the update fragment validates its input, disables the confirm button, clears the field,
 * shows a cancelable loading message and requests a server timestamp, choosing the listener by
 * whether the value is a phone number or an email.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateEmailOrPhoneFragment fragment;

    ConfirmClickListener(UpdateEmailOrPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateInput()) {
            fragment.completeButton.setEnabled(false);
            fragment.inputField.setText("");
            // Phone is checked before email; a value that matches neither starts no request and
            // leaves the button disabled.
            if (CryptoUtil.isPhone(fragment.inputValue)) {
                fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(fragment.activity, new VerifyFormListener(this));
            } else if (CryptoUtil.isEmail(fragment.inputValue)) {
                fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(fragment.activity, new IdentityCardResultListener(this));
            }
        }
    }
}
