/*
 * Runnable that gives the registration screen's phone input focus and then asks the host activity
 * to show the keyboard for that field.
 */
package vn.com.mimenix.clipvn.screen;

class FocusSecondaryFieldTask implements Runnable{
    final RegisterPhoneFragment owner;

    FocusSecondaryFieldTask(RegisterPhoneFragment registerPhoneFragment) {
        owner = registerPhoneFragment;
    }

    @Override
    public void run() {
        owner.phoneInput.requestFocus();
        owner.hostActivity.showKeyboard(owner.phoneInput);
    }
}
