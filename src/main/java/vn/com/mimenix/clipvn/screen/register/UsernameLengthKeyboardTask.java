/*
 * Runnable that focuses RegisterFragment's username field, leaving touch mode first with
 * requestFocusFromTouch, then asks the InputMethodManager to show the soft keyboard there.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class UsernameLengthKeyboardTask implements Runnable {
    final RegisterFragment fragment;

    UsernameLengthKeyboardTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.usernameInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.usernameInput, 0);
    }
}
