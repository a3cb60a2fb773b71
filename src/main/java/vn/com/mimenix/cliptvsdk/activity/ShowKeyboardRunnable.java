/*
 * Focuses an EditText and asks the input method to show the keyboard for it;
 * SDKHomeActivity.focusWithKeyboard posts it with a 300 ms delay.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final SDKHomeActivity activity;
    final EditText editText;

    ShowKeyboardRunnable(SDKHomeActivity sdkHomeActivity, EditText editText) {
        activity = sdkHomeActivity;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Focus comes first so that the keyboard request targets this field.
        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
