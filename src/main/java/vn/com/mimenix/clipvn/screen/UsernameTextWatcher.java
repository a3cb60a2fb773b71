/*
 * Enables the register button while the text has any characters, spaces included, and disables it
 * when the text becomes empty. Typing "a" enables it, and deleting back to "" disables it. The
 * other two callbacks do nothing.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.Editable;
import android.text.TextWatcher;

class UsernameTextWatcher implements TextWatcher {
    /**
     * Owner
     */
    final RegisterByPhoneFragment owner;

    UsernameTextWatcher(RegisterByPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0){
            owner.registerPhoneButton.setEnabled(true);
        } else {
            owner.registerPhoneButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
