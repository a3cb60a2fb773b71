/*
 * Turns the keyboard Done action, or an Enter key-down in the OTP field, into a click on the
 * continue button, so every way of submitting goes through the same validation and request.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OtpEditorActionListener implements TextView.OnEditorActionListener {
    final OtpFragment fragment;

    OtpEditorActionListener(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.continueButton.performClick();
        }
        // Returns true for every editor action, so each one counts as handled, even those that do
        // not trigger the click.
        return true;
    }
}
