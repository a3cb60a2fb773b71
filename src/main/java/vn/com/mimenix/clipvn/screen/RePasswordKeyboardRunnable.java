/*
 * Runnable that focuses ChangePasswordFragment's re-enter-password field and asks the input method
 * to show the soft keyboard for it. It reads the fragment's activity, so it needs the fragment
 * attached.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class RePasswordKeyboardRunnable implements Runnable {

    final ChangePasswordFragment owner;

    RePasswordKeyboardRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rePasswordField.requestFocusFromTouch();
        InputMethodManager lInputMethodManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lInputMethodManager.showSoftInput(owner.rePasswordField, 0);
    }
}
