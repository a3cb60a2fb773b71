/*
 * Focuses the register-phone fragment's phone input, then passes that field to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class FocusRunnable implements Runnable {
    final RegisterPhoneFragment owner;

    FocusRunnable(RegisterPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }
}
