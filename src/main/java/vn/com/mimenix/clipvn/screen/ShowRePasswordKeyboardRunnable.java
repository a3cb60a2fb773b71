/*
 * Posted with a delay: it focuses ResetPasswordFragment's re-entry field repassEdit and opens the
 * soft keyboard on it. getActivity() must be non-null when it runs, or the lookup fails.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowRePasswordKeyboardRunnable implements Runnable {

    final ResetPasswordFragment owner;

    ShowRePasswordKeyboardRunnable(ResetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.repassEdit.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.repassEdit, 0);
    }
}
