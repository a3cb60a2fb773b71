package vn.com.mimenix.clipvn.screen;

class FocusFieldRunnable2 implements Runnable {
	final RegisterOtpFragment2 owner;

	FocusFieldRunnable2(RegisterOtpFragment2 fragment) {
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
