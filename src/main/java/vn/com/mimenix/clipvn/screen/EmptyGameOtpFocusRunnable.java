package vn.com.mimenix.clipvn.screen;

class EmptyGameOtpFocusRunnable implements Runnable {
	final RegisterOtpFragment2 owner;

	EmptyGameOtpFocusRunnable(RegisterOtpFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		// Focus is taken at once, then the activity is asked to focus the same field again after a
		// delay.
		owner.otpInput.requestFocus();
		owner.activity.focusEditTextDelayed(owner.otpInput);
	}
}
