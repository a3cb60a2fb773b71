/*
 * Runnable that returns focus to RegisterFragment's password field via requestFocusFromTouch and
 * asks the InputMethodManager to show the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PasswordLengthKeyboardTask implements Runnable {
    final RegisterFragment fragment;

    PasswordLengthKeyboardTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.passwordInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.passwordInput, 0);
    }
}
