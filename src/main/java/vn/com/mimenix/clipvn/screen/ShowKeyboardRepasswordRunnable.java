/*
 * Gives repasswordEdit on the register fragment touch focus, then asks the input method manager to
 * show the keyboard for it; the fragment must be attached.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRepasswordRunnable implements Runnable {
    final RegisterFragment fragment;

    ShowKeyboardRepasswordRunnable(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.repasswordEdit.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.repasswordEdit, 0);
    }
}
