package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted with a delay to focus oldOtpInput and open the keyboard. getActivity() is dereferenced,
 * so the owner must still be attached when it runs.
 */
class ConfirmUpdateInfoKeyboardRunnable implements Runnable {
    final ConfirmUpdateInfoFragment owner;

    ConfirmUpdateInfoKeyboardRunnable(ConfirmUpdateInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.oldOtpInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager =
                (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(owner.oldOtpInput, 0);
    }
}
