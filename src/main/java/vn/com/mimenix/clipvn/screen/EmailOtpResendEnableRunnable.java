/*
 * Re-enables the resend button of the screen reached through ResendPasswordClickListener.
 */
package vn.com.mimenix.clipvn.screen;

class EmailOtpResendEnableRunnable implements Runnable {
    final ResendPasswordClickListener owner;

    EmailOtpResendEnableRunnable(ResendPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null button is skipped rather than throwing.
        if (this.owner.owner.resendButton != null) {
            this.owner.owner.resendButton.setEnabled(true);
        }
    }
}
