package vn.com.mimenix.clipvn.screen;

/**
 * Focuses the OTP input of GameRegisterOtpFragment, then asks the activity to focus it again after a
 * delay.
 */
class GameOtpFocusRunnable implements Runnable {
    final GameRegisterOtpFragment owner;

    GameOtpFocusRunnable(GameRegisterOtpFragment gameRegisterOtpFragment) {
        owner = gameRegisterOtpFragment;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.otpInput);
    }
}
