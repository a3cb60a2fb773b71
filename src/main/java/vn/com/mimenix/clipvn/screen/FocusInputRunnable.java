/*
 * Moves focus to the register-phone fragment's phone input, then has the activity show the
 * keyboard for that field.
 */
package vn.com.mimenix.clipvn.screen;

class FocusInputRunnable implements Runnable {
    final RegisterPhoneFragment fragment;

    FocusInputRunnable(RegisterPhoneFragment registerPhoneFragment) {
        this.fragment = registerPhoneFragment;
    }

    @Override
    public void run() {
        this.fragment.phoneInput.requestFocus();
        this.fragment.activity.showKeyboard(this.fragment.phoneInput);
    }
}
