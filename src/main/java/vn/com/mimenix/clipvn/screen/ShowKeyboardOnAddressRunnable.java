/*
 * Gives the old-OTP field of ConfirmUpdateInfoFragment focus and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnAddressRunnable implements Runnable {
    final ConfirmUpdateInfoFragment owner;

    ShowKeyboardOnAddressRunnable(ConfirmUpdateInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is requested first because showSoftInput expects the view to be the focused one.
        // Flag 0 adds no extra behavior.
        owner.oldOtpInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.oldOtpInput, 0);
    }
}
