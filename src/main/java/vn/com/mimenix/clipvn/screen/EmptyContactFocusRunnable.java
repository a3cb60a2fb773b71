/*
 * Puts focus back on a RegisterPhoneFragment's phone field, then passes that field to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class EmptyContactFocusRunnable implements Runnable {
    final RegisterPhoneFragment fragment;

    EmptyContactFocusRunnable(RegisterPhoneFragment registerPhoneFragment) {
        fragment = registerPhoneFragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
