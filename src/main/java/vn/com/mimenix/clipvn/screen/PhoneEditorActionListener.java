/*
 * A keyboard action handler for ConfirmEmailRegisterFragment. When Done or Enter is pressed and
 * the OTP passes validateOtp, it submits by clicking the complete button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final ConfirmEmailRegisterFragment owner;

    PhoneEditorActionListener(ConfirmEmailRegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_DONE)
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (owner.validateOtp()) {
                owner.completeButton.performClick();
            }
        }
        // Returning true consumes every editor action, including those that did not submit.
        return true;
    }
}
