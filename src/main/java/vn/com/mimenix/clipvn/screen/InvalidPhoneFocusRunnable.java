/*
 * Moves focus to RegisterByPhoneFragment's phone input, then passes it to the activity's delayed
 * focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class InvalidPhoneFocusRunnable implements Runnable {
    final RegisterByPhoneFragment owner;

    InvalidPhoneFocusRunnable(RegisterByPhoneFragment registerByPhoneFragment) {
        this.owner = registerByPhoneFragment;
    }

    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }
}
