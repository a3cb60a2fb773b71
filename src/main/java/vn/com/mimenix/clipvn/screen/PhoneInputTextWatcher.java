/*
 * Text watcher that enables UpdatePhoneFragment's continue button only while the input holds at
 * least one character. For example, deleting the last digit leaves length 0 and disables the
 * button. The before-change and after-change hooks do nothing.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputTextWatcher implements TextWatcher {
    final UpdatePhoneFragment host;

    PhoneInputTextWatcher(UpdatePhoneFragment host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            host.continueButton.setEnabled(true);
        } else {
            host.continueButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
