/*
 * Refocuses the username field of the convert account form and opens the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.inputmethod.InputMethodManager;

class ConvertUsernameEmptyKeyboardRunnable implements Runnable {
    final ConvertAccountFragment owner;

    ConvertUsernameEmptyKeyboardRunnable(ConvertAccountFragment registerFragment) {
        this.owner = registerFragment;
    }

    public void run() {
        // Focus comes first, so showSoftInput has a focused target.
        owner.usernameInput.requestFocusFromTouch();
        ((InputMethodManager) owner.getActivity().getSystemService("input_method")).showSoftInput(owner.usernameInput, 0);
    }
}
