/*
 * Gives the input field of UpdatePhoneFragment focus and opens the soft keyboard on it.
 * validateInput posts this when an email is empty.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnEmailRunnable implements Runnable {
    final UpdatePhoneFragment owner;

    ShowKeyboardOnEmailRunnable(UpdatePhoneFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Focus is taken first because showSoftInput expects the view to hold focus.
        owner.phoneInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.phoneInput, 0);
    }
}
