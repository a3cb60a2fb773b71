/*
 * OtpFragment.validateOtp posts this 300 ms after the empty-code message to focus the OTP field
 * and raise the keyboard again.
 */
package vn.com.mimenix.cliptvsdk.auth;

class FocusOtpRunnable implements Runnable {
    final OtpFragment fragment;

    FocusOtpRunnable(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void run() {
        fragment.otpInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.otpInput);
    }
}
