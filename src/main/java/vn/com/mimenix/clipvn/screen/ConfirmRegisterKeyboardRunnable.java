/*
 * Posted task that focuses the owner's code field from touch and opens the soft keyboard on it.
 * getActivity() is called without a check, so the owner must still be attached when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ConfirmRegisterKeyboardRunnable implements Runnable {
    final ConfirmRegisterFragment owner;

    ConfirmRegisterKeyboardRunnable(ConfirmRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.otpInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager =
                (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(owner.otpInput, 0);

    }
}
