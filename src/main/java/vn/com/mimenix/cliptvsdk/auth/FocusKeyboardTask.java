/*
 * OtpFragment.setupViews posts this 300 ms after setup to focus the OTP field and raise the
 * keyboard.
 */
package vn.com.mimenix.cliptvsdk.auth;

class FocusKeyboardTask implements Runnable {
    final OtpFragment fragment;

    FocusKeyboardTask(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void run() {
        fragment.otpInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.otpInput);
    }
}
