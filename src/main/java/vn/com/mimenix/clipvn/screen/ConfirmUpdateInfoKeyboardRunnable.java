package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted with a delay to focus oldOtpInput and open the keyboard. Does nothing if the owner is no
 * longer attached when it runs.
 */
class ConfirmUpdateInfoKeyboardRunnable implements Runnable {
    final ConfirmUpdateInfoFragment owner;

    ConfirmUpdateInfoKeyboardRunnable(ConfirmUpdateInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() == null) {
            return;
        }
        owner.oldOtpInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager =
                (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(owner.oldOtpInput, 0);
    }
}
