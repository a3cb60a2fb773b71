/*
 * Focuses the given field as if it were touched, then asks the input method manager to show the
 * soft keyboard for it. SearchActivity posts it with a delay from focusSearchField.
 */
package vn.com.mimenix.cliptv.search;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final SearchActivity activity;
    final EditText text;

    ShowKeyboardRunnable(SearchActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        text.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, 0);
    }
}
