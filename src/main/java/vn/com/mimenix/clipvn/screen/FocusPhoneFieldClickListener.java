/*
 * A click handler that focuses the OTP input of ConfirmEmailRegisterFragment and asks the activity
 * to focus it again after a delay.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusPhoneFieldClickListener implements View.OnClickListener {
    final ConfirmEmailRegisterFragment owner;

    FocusPhoneFieldClickListener(ConfirmEmailRegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.otpInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.otpInput);
    }
}
