/*
 * Runnable posted by AuthActivity.focusInput. It gives the EditText focus as if touched, then asks
 * the input method manager to show the soft keyboard for it.
 */
package vn.com.mimenix.cliptv.auth;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {
    final AuthActivity activity;
    final EditText input;

    ShowKeyboardTask(AuthActivity activity, EditText editText) {
        this.activity = activity;
        input = editText;
    }

    @Override
    public void run() {
        // Focus is requested first, since showSoftInput targets the view that currently has input
        // focus.
        input.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(input, 0);
    }
}
