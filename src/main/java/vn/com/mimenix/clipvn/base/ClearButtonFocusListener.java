/*
 * Hides the clear button when the field loses focus, and on gaining focus shows it only if the
 * field holds text other than whitespace.
 */
package vn.com.mimenix.clipvn.base;

import android.view.View;
import android.widget.EditText;

/**
 * Show/hide clear view when focus change
 */
class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final NativeActivityBase activity;
    final View editText;
    final View clearView;

    ClearButtonFocusListener(NativeActivityBase activity, View editText, View clearView) {
        this.activity = activity;
        this.editText = editText;
        this.clearView = clearView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Trimmed, so text of spaces only counts as empty; editText must be an EditText or the
            // cast throws.
            if (((EditText) editText).getText().toString().trim().isEmpty()) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        } else {
            clearView.setVisibility(View.GONE);
        }
    }
}
