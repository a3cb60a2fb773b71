/*
 * Keeps the owner's continue button enabled only while the watched text is non-empty, re-checking
 * on every change; the before and after hooks do nothing.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonEnableTextWatcher implements TextWatcher {
    final PhoneUpdateFragment owner;

    ButtonEnableTextWatcher(PhoneUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting the last character leaves length 0, which disables the button again.
        if (s.length() > 0) {
            owner.continueButton.setEnabled(true);
        } else {
            owner.continueButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
