/*
 * Re-enables the fragment's resend button, reached through the SaltClickListener owner, when run;
 * if the button is still null, nothing happens.
 */
package vn.com.mimenix.clipvn.screen;

class GameOtpResendEnableRunnable implements Runnable {
    final SaltClickListener owner;

    GameOtpResendEnableRunnable(SaltClickListener submitClickListener3) {
        this.owner = submitClickListener3;
    }

    public void run() {
        if (owner.fragment.resendButton != null) {
            owner.fragment.resendButton.setEnabled(true);
        }
    }
}
