/*
 * Runnable that moves focus to the reset password screen's passEdit field and asks the input
 * method manager to show the soft keyboard for it. Flag 0 makes this an ordinary, unforced
 * request.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ResetPasswordEmptyKeyboardRunnable implements Runnable {
    final ResetPasswordFragment owner;

    ResetPasswordEmptyKeyboardRunnable(ResetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // requestFocusFromTouch works in touch mode. getActivity must be non-null when this runs.
        this.owner.passEdit.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.passEdit, 0);
    }
}
