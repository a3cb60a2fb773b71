/*
 * Enables the reset password fragment's complete button only while the watched text is non-empty.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class ClearButtonTextWatcher implements TextWatcher {
    final ResetPasswordFragment fragment;

    ClearButtonTextWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so deleting the last character (length 0) turns the button off
        // again; the other two hooks do nothing.
        if (s.length() > 0) {
            fragment.completeButton.setEnabled(true);
        } else {
            fragment.completeButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
