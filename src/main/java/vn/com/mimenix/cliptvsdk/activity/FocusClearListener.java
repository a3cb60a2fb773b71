/*
 * Shows a field's clear button only while that field is focused and holds non-blank text;
 * SDKHomeActivity.bindEditText pairs it with TextChangeWatcher, which updates the button while
 * typing.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.view.View;
import android.widget.EditText;

class FocusClearListener implements View.OnFocusChangeListener {
    final View clearButton;
    final SDKHomeActivity activity;
    final View editText;

    FocusClearListener(SDKHomeActivity sdkHomeActivity, View v, View clearButton) {
        activity = sdkHomeActivity;
        editText = v;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Text is trimmed here, so "  " hides the button on focus, while TextChangeWatcher, which
        // checks the raw length, would show it.
        if (hasFocus) {
            String s = ((EditText) editText).getText().toString().trim();
            if (s.isEmpty()) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
