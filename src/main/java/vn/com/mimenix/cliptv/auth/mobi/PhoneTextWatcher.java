/*
 * Watches LoginFragment's phone field: the continue button is enabled only once the text has at
 * least seven characters, and the clear button is visible only while the field holds any text.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    PhoneTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Changes that arrive after the fragment is detached are ignored, so its views are not
        // touched.
        if (!fragment.isAdded()) {
            return;
        }
        // Example: six characters disable continue and seven or more enable it; no other format
        // check happens here.
        if (charSequence.length() < 7) {
            fragment.btnContinue.setEnabled(false);
            return;
        }

        fragment.btnContinue.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s, and uses GONE so the hidden clear button takes no
        // space.
        if (fragment.phoneInput.getText().length() > 0) {
            fragment.btnClearPhone.setVisibility(View.VISIBLE);
        } else {
            fragment.btnClearPhone.setVisibility(View.GONE);
        }
    }
}
