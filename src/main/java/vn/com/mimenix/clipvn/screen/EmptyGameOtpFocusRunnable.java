/*
 * Puts focus on the OTP input of the game registration screen, then hands that field to the host
 * activity's delayed-focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class EmptyGameOtpFocusRunnable implements Runnable {
	final GameRegisterOtpFragment owner;

	EmptyGameOtpFocusRunnable(GameRegisterOtpFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.otpInput.requestFocus();
		owner.activity.focusEditTextDelayed(owner.otpInput);
	}
}
