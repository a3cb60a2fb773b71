/*
 * Submits the confirm-register OTP on click, but only when validateOtp returns true; otherwise
 * nothing is submitted.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ConfirmRegisterFragment owner;

    SubmitClickListener(ConfirmRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.validateOtp())
            owner.submitOtp();
    }
}
