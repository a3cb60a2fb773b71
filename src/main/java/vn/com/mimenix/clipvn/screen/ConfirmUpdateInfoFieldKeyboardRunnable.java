package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Delayed task that focuses oldOtpInput and shows the keyboard. Does nothing if getActivity()
 * is null when it runs.
 */
class ConfirmUpdateInfoFieldKeyboardRunnable implements Runnable {
    final ConfirmUpdateInfoFragment owner;

    ConfirmUpdateInfoFieldKeyboardRunnable(ConfirmUpdateInfoFragment owner) {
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
