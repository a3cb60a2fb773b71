/*
 * Gives the OTP input of ConfirmUpdateFragment focus and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnNameRunnable implements Runnable {
    final ConfirmUpdateFragment owner;

    ShowKeyboardOnNameRunnable(ConfirmUpdateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is requested first so showSoftInput has a focused view to act on. Flag 0 adds no
        // extra behavior.
        owner.otpInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.otpInput, 0);
    }
}
