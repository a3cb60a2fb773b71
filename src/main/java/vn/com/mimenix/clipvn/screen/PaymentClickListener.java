/*
 * Submits the entered OTP on the confirm-update screen when the control is clicked.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class PaymentClickListener implements View.OnClickListener {
	final ConfirmUpdateInfoFragment owner;

	PaymentClickListener(ConfirmUpdateInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitOtp();
	}
}
