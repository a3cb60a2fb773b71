/*
 * Re-enables the owning screen's resend button when run, and skips the call if that button was
 * never bound.
 */
package vn.com.mimenix.clipvn.screen;

class EnableButtonRunnable implements Runnable {
    final ConfirmPaymentClickListener outer;

    EnableButtonRunnable(ConfirmPaymentClickListener confirmPaymentClickListener) {
        this.outer = confirmPaymentClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.outer.owner.resendButton != null) {
            this.outer.owner.resendButton.setEnabled(true);
        }
    }
}
