package vn.com.mimenix.clipvn.screen;

/**
 * Focuses the OTP input of RegisterOtpFragment2, then asks the activity to focus it again after a
 * delay.
 */
class FocusOtpRunnable2 implements Runnable {
    final RegisterOtpFragment2 owner;

    FocusOtpRunnable2(RegisterOtpFragment2 registerOtpFragment2) {
        owner = registerOtpFragment2;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.otpInput);
    }
}
