/*
 * Runnable that gives phoneField focus as if touched and asks the input method manager to show the
 * soft keyboard for it. getActivity() must not be null when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnTouchTask implements Runnable {
    final PhoneUpdateFragment outer;

    ShowKeyboardOnTouchTask(PhoneUpdateFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.phoneField.requestFocusFromTouch();
        ((InputMethodManager) this.outer.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.outer.phoneField, 0);
    }
}
