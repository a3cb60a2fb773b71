/*
 * Keeps the pay-code button's enabled state and background in step with whether the watched field
 * is empty; only onTextChanged acts, and the other two callbacks are empty.
 */
package vn.com.mimenix.cliptv.payment;

import android.text.Editable;
import android.text.TextWatcher;

import vn.com.mimenix.cliptv.R;

class PayCodeTextWatcher implements TextWatcher {
    final PayCodeClipFragment fragment;

    PayCodeTextWatcher(PayCodeClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length 0 disables the button, while any character, even a space, enables it;
        // PayCodeSubmitListener still trims the text before submitting.
        if (s.length() <= 0) {
            fragment.btncodeclip.setEnabled(false);
            fragment.btncodeclip.setBackgroundResource(R.drawable.button_normal);

        } else {
            fragment.btncodeclip.setBackgroundResource(R.drawable.bg_button_gray_yellow);
            fragment.btncodeclip.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
