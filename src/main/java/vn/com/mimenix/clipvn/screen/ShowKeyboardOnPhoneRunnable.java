/*
 * Gives the passwordEdit field of RegisterFragment focus and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnPhoneRunnable implements Runnable {

    final RegisterFragment owner;

    ShowKeyboardOnPhoneRunnable(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is taken first because showSoftInput expects the view to hold focus. Flag 0 adds
        // no extra behavior.
        owner.passwordEdit.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.passwordEdit, 0);
    }
}
