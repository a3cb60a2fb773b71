/*
 * Re-enables the resend button of the listener's host fragment, and does nothing once that button
 * reference is null.
 */
package vn.com.mimenix.clipvn.screen;

class RegisterOtpResendEnableRunnable implements Runnable {
    final RegisterOtpResendClickListener listener;

    RegisterOtpResendEnableRunnable(RegisterOtpResendClickListener registerOtpResendClickListener) {
        this.listener = registerOtpResendClickListener;
    }

    @Override
    public void run() {
        if (this.listener.host.resendButton != null) {
            this.listener.host.resendButton.setEnabled(true);
        }
    }
}
