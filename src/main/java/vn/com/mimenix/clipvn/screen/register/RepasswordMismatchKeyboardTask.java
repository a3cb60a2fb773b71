/*
 * Runnable that returns focus to RegisterFragment's repeat-password field via
 * requestFocusFromTouch, then requests the soft keyboard for that field from the
 * InputMethodManager.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class RepasswordMismatchKeyboardTask implements Runnable {
    final RegisterFragment fragment;

    RepasswordMismatchKeyboardTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.repasswordInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.repasswordInput, 0);
    }
}
