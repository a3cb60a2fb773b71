/*
 * Runnable that focuses the registration screen's phone input and has the host activity show the
 * keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

class FocusInputTask implements Runnable{
    final RegisterPhoneFragment owner;

    FocusInputTask(RegisterPhoneFragment registerPhoneFragment) {
        owner = registerPhoneFragment;
    }

    @Override
    public void run() {
        owner.phoneInput.requestFocus();
        owner.hostActivity.showKeyboard(owner.phoneInput);
    }
}
