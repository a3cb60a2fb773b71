/*
 * Posted with a delay: it focuses ResetPasswordFragment's passEdit and opens the soft keyboard on
 * it. getActivity() must be non-null when it runs, or the lookup fails.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowInputKeyboardRunnable implements Runnable {

    final ResetPasswordFragment owner;

    ShowInputKeyboardRunnable(ResetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.passEdit.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.passEdit, 0);
    }
}
