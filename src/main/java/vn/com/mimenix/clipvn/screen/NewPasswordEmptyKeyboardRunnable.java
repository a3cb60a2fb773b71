/*
 * Focuses ChangePasswordFragment's new password field and opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class NewPasswordEmptyKeyboardRunnable implements Runnable {
    final ChangePasswordFragment owner;

    NewPasswordEmptyKeyboardRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    /**
     * A flags value of 0 asks for the keyboard without extra options such as forcing it.
     */
    @Override
    public void run() {
        // requestFocusFromTouch works in touch mode. getActivity must be non-null when this runs.
        this.owner.newPasswordField.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.newPasswordField, 0);
    }
}
