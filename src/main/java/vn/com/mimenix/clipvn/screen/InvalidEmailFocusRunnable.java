/*
 * Runnable that puts focus back on the register screen's phoneInput and then passes that field to
 * the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class InvalidEmailFocusRunnable implements Runnable {
    final RegisterByPhoneFragment holder;

    InvalidEmailFocusRunnable(RegisterByPhoneFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.phoneInput.requestFocus();
        holder.activity.focusEditTextDelayed(holder.phoneInput);
    }
}
