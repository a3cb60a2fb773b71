/*
 * Shows the view whenever the text has at least one character and hides it with GONE when empty.
 */
package vn.com.mimenix.clipvn.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the view only while the text is not empty
 */
class VisibilityTextWatcher implements TextWatcher {
    final NativeActivityBase activity;
    final View view;

    VisibilityTextWatcher(NativeActivityBase activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on each change, so clearing the field hides the view at once; whitespace counts
        // as text here.
        if (s.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
