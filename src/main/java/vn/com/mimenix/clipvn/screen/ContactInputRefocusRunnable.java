/*
 * Same steps as ContactInputFocusRunnable: requests focus on the fragment's input field, then
 * passes it to focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class ContactInputRefocusRunnable implements Runnable {
    final UpdateEmailOrPhoneFragment owner;

    ContactInputRefocusRunnable(UpdateEmailOrPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.inputField.requestFocus();
        this.owner.activity.focusEditTextDelayed(this.owner.inputField);
    }
}
