/*
 * Makes the keyboard's Done action, or a hardware Enter key-down, submit RegisterPhoneFragment by
 * clicking btnRegisterPhone, which runs validation.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterPhoneFragment fragment;

    PhoneEditorActionListener(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            event != null &&
            event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            fragment.btnRegisterPhone.performClick();
        }
        // Returning true consumes every editor action, so the keyboard's default handling never
        // runs here.
        return true;
    }
}
