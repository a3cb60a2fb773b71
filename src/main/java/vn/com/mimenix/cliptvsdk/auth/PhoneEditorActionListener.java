/*
 * Turns the keyboard Done action, or an Enter key-down in the phone field, into a click on the
 * continue button, so submitting from the keyboard validates and sends exactly as a tap does.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final PhoneLoginFragment fragment;

    PhoneEditorActionListener(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.continueButton.performClick();
        }
        // Returns true for every editor action, so each one counts as handled, including those
        // that do not click.
        return true;
    }
}
