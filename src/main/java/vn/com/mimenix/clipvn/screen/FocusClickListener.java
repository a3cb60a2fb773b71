/*
 * Click handler that focuses the OTP input and then passes it to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusClickListener implements View.OnClickListener {
	final ConfirmRegisterFragment fragment;

	FocusClickListener(ConfirmRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.otpInput.requestFocus();
		fragment.activity.focusEditTextDelayed(fragment.otpInput);
	}
}
