/*
 * Runnable that gives focus to the owner's phoneInput and then asks the activity to focus that
 * same EditText after a delay.
 */
package vn.com.mimenix.clipvn.screen;

class ListFocusRunnable implements Runnable {
    final RegisterByPhoneFragment owner;

    ListFocusRunnable(RegisterByPhoneFragment registerByPhoneFragment) {
        this.owner = registerByPhoneFragment;
    }

    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }
}
