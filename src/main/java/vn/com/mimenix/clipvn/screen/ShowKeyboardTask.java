/*
 * Runnable that gives otpInput focus as if touched and asks the input method manager to show the
 * soft keyboard for it. The fragment must still be attached when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
    final ConfirmEmailRegisterFragment outer;

    ShowKeyboardTask(ConfirmEmailRegisterFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.otpInput.requestFocusFromTouch();
        ((InputMethodManager) this.outer.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.outer.otpInput, 0);
    }
}
