/*
 * Empties the given view's text on click; the view must be an EditText, or the cast throws
 * ClassCastException.
 */
package vn.com.mimenix.clipvn.base;

import android.view.View;
import android.widget.EditText;

/**
 * Clear on click listener for view
 */
class ClearTextOnClickListener implements View.OnClickListener {
    final NativeActivityBase activity;
    final View view;

    ClearTextOnClickListener(NativeActivityBase activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditText) view).setText("");
    }
}
