/*
 * Runnable that requests focus on the register-by-phone screen's phone input, then passes that
 * same field to the activity's delayed focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class FocusOtpEditRunnable implements Runnable {
	final RegisterByPhoneFragment fragment;

	FocusOtpEditRunnable(RegisterByPhoneFragment registerByPhoneFragment) {
		fragment = registerByPhoneFragment;
	}

	public void run() {
		this.fragment.phoneInput.requestFocus();
		this.fragment.activity.focusEditTextDelayed(
				this.fragment.phoneInput);
	}
}
