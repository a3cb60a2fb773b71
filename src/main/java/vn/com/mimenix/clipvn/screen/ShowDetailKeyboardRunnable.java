/*
 * Posted with a delay: it focuses RegisterFragment's passwordEdit and opens the soft keyboard on
 * it. getActivity() must be non-null when it runs, or the service lookup fails.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowDetailKeyboardRunnable implements Runnable {

    final RegisterFragment owner;

    ShowDetailKeyboardRunnable(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.passwordEdit.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(owner.passwordEdit, 0);
    }
}
