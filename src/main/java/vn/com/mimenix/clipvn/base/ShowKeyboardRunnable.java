/*
 * Focuses the edit text as if touched, then asks the input method manager to open the soft
 * keyboard for it.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows keyboard for edit text
 */
class ShowKeyboardRunnable implements Runnable {
    final NativeActivityBase activity;
    final EditText editText;

    ShowKeyboardRunnable(NativeActivityBase activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts only on the view that has input focus.
        editText.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.showSoftInput(editText, 0);
    }
}
