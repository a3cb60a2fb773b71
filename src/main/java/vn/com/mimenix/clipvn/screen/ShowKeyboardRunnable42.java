package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable42 implements Runnable {
    final ResetPasswordFragment owner;

    ShowKeyboardRunnable42(ResetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // requestFocusFromTouch works in touch mode. getActivity must be non-null when this runs.
        this.owner.passEdit.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.passEdit, 0);
    }
}
