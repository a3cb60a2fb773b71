/*
 * Runs the same two steps on the update fragment's input field: it requests focus, then calls the
 * activity's focusEditTextDelayed with it.
 */
package vn.com.mimenix.clipvn.screen;

class FocusResendRunnable implements Runnable {
    final UpdateEmailOrPhoneFragment fragment;

    FocusResendRunnable(UpdateEmailOrPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputField.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.inputField);
    }
}
