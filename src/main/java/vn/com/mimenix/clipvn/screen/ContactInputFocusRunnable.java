/*
 * Gives UpdateEmailOrPhoneFragment's input field focus, then passes the field to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class ContactInputFocusRunnable implements Runnable {
    final UpdateEmailOrPhoneFragment owner;

    ContactInputFocusRunnable(UpdateEmailOrPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.inputField.requestFocus();
        this.owner.activity.focusEditTextDelayed(this.owner.inputField);
    }
}
