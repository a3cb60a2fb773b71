package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted with a delay from the length check. Focus is requested first because showSoftInput acts
 * on the focused view.
 */
class ShowPasswordKeyboardRunnable implements Runnable {

    final ChangePasswordFragment owner;

    ShowPasswordKeyboardRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.newPasswordField.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.newPasswordField, 0);
    }
}
