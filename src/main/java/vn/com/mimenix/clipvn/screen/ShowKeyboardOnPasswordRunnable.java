/*
 * Gives the old-OTP field of ConfirmUpdateInfoFragment focus and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnPasswordRunnable implements Runnable {

    final ConfirmUpdateInfoFragment owner;

    ShowKeyboardOnPasswordRunnable(ConfirmUpdateInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is requested before showing the keyboard so showSoftInput acts on a focused view.
        owner.oldOtpInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.oldOtpInput, 0);
    }
}
