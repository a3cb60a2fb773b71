/*
 * Focuses the register fragment's username field as if it were touched, then asks the system input
 * method manager to show the soft keyboard for it, with no flags.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final RegisterFragment fragment;

    ShowKeyboardRunnable(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override public void run() {
        this.fragment.usernameInput.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.usernameInput, 0);
    }
}
