/*
 * Runnable that requests focus on the confirm-update screen's OTP field, then hands that same
 * field to the activity's delayed focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class FocusEditTextRunnable implements Runnable {
	final ConfirmUpdateFragment fragment;

	FocusEditTextRunnable(ConfirmUpdateFragment inputFormFragment) {
		fragment = inputFormFragment;
	}

	public void run() {
		this.fragment.otpInput.requestFocus();
		this.fragment.activity.focusEditTextDelayed(this.fragment.otpInput);
	}

}
