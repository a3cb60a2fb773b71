/*
 * Runnable that focuses the OTP screen's input field and has the host activity show the keyboard
 * for it.
 */
package vn.com.mimenix.clipvn.screen;

class FocusTertiaryFieldTask implements Runnable{
    final RegisterOtpFragment owner;

    FocusTertiaryFieldTask(RegisterOtpFragment registerOtpFragment) {
        owner = registerOtpFragment;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocus();
        owner.hostActivity.showKeyboard(owner.otpInput);
    }
}
