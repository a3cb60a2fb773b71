package vn.com.mimenix.clipvn.screen;

/**
 * Focuses the OTP input of RegisterOtpFragment2, then asks the activity to focus it again after a
 * delay.
 */
class GameOtpFocusRunnable implements Runnable {
    final RegisterOtpFragment2 owner;

    GameOtpFocusRunnable(RegisterOtpFragment2 registerOtpFragment2) {
        owner = registerOtpFragment2;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.otpInput);
    }
}
