/*
 * Puts touch focus on ChangePasswordFragment's old password field and asks InputMethodManager to
 * show the soft keyboard for it. getActivity() is used directly, so the fragment must still be
 * attached.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class OldPasswordEmptyKeyboardRunnable implements Runnable {
    final ChangePasswordFragment owner;

    OldPasswordEmptyKeyboardRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.oldPasswordField.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.oldPasswordField, 0);
    }
}
