/*
 * Runnable that focuses ChangePasswordFragment's new-password field and asks the input method to
 * show the soft keyboard for it. It reads the fragment's activity, so it needs the fragment
 * attached.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusKeyboardRunnable implements Runnable {
    final ChangePasswordFragment owner;

    FocusKeyboardRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.newPasswordField.requestFocusFromTouch();
        InputMethodManager lInputMethodManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lInputMethodManager.showSoftInput(owner.newPasswordField, 0);
    }
}
