/*
 * Gives the password field of ResetPasswordFragment focus and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnCodeRunnable implements Runnable {

    final ResetPasswordFragment owner;

    ShowKeyboardOnCodeRunnable(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is taken first so the keyboard opened below attaches to this field. Flag 0 adds no
        // extra behavior.
        owner.passEdit.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.passEdit, 0);
    }
}
