/*
 * Keeps a clear button in step with the text while it changes: hidden when the field is empty,
 * shown otherwise.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class TextChangeWatcher implements TextWatcher {
    final SDKHomeActivity activity;
    final View clearButton;

    TextChangeWatcher(SDKHomeActivity sdkHomeActivity, View view) {
        activity = sdkHomeActivity;
        clearButton = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the raw length without trimming, so a lone space still shows the button;
        // ClearTextClickListener's empty setText arrives here with length 0 and hides it.
        if (s.length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
