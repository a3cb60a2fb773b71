/*
 * Moves focus to the OTP field of ConfirmUpdateFragment and asks its activity to focus that field
 * again after a delay.
 */
package vn.com.mimenix.clipvn.screen;

class FocusEmailFieldRunnable implements Runnable {
    final ConfirmUpdateFragment owner;

    FocusEmailFieldRunnable(ConfirmUpdateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.otpInput);
    }
}
