/*
 * Moves focus to the register-OTP fragment's OTP input, then has the activity show the keyboard
 * for that field.
 */
package vn.com.mimenix.clipvn.screen;

class FocusFieldRunnable implements Runnable {
    final RegisterOtpFragment fragment;

    FocusFieldRunnable(RegisterOtpFragment registerOtpFragment) {
        this.fragment = registerOtpFragment;
    }

    @Override
    public void run() {
        this.fragment.otpInput.requestFocus();
        this.fragment.activity.showKeyboard(this.fragment.otpInput);
    }
}
