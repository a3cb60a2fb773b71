/*
 * Runnable that re-enables the host's resend button when run, and does nothing if the button has
 * not been set.
 */
package vn.com.mimenix.clipvn.screen;

class EnableButtonTask implements Runnable {
    final SendCodeClickListener holder;

    EnableButtonTask(SendCodeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.host.resendButton != null) {
            holder.host.resendButton.setEnabled(true);
        }
    }
}
