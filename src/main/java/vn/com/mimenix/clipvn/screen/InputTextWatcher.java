/*
 * Keeps the register-phone button enabled only while the phone field has text, checked on every
 * change.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final RegisterPhoneFragment fragment;

    InputTextWatcher(RegisterPhoneFragment registerPhoneFragment) {
        this.fragment = registerPhoneFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Any non-empty text enables the button. For example, deleting the last digit leaves
        // length 0 and disables it again.
        if (charSequence.length() > 0) {
            this.fragment.registerPhoneButton.setEnabled(true);
        } else {
            this.fragment.registerPhoneButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
