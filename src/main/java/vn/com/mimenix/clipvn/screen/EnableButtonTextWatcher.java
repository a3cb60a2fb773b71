/*
 * Keeps completeButton enabled only while the watched text is non-empty. Deleting the last
 * character disables it, and typing one character enables it again.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class EnableButtonTextWatcher implements TextWatcher {

    final UpdateEmailOrPhoneFragment owner;

    EnableButtonTextWatcher(UpdateEmailOrPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is not trimmed, so a single space still enables the button.
        if (s.length() > 0) {
            owner.completeButton.setEnabled(true);
        } else {
            owner.completeButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
