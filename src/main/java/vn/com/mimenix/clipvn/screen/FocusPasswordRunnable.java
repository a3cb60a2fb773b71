/*
 * When run, focuses RegisterPhoneFragment's phoneInput and passes it to focusEditTextDelayed.
 * RegisterPhoneFragment posts it 300 ms late when the phone field is empty.
 */
package vn.com.mimenix.clipvn.screen;

class FocusPasswordRunnable implements Runnable {
    final RegisterPhoneFragment owner;

    FocusPasswordRunnable(RegisterPhoneFragment registerPhoneFragment) {
        owner = registerPhoneFragment;
    }

    @Override
    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }
}
