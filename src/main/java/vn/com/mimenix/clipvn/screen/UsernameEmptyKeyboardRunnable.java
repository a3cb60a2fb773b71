/*
 * Moves focus to the register form's username field and opens the soft keyboard on it; getActivity
 * must be non-null when this runs, or the call throws.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class UsernameEmptyKeyboardRunnable implements Runnable {
    final RegisterFragment owner;

    UsernameEmptyKeyboardRunnable(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.usernameEdit.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.owner.usernameEdit, 0);
    }
}
