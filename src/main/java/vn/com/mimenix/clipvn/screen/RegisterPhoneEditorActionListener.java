/*
 * Lets the keyboard submit the phone registration by simulating a click on the register button, so
 * the same click handling runs either way.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterPhoneEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterPhoneFragment fragment;

    RegisterPhoneEditorActionListener(RegisterPhoneFragment registerPhoneFragment) {
        this.fragment = registerPhoneFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME "done" action or a hardware Enter key press submits the form
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.fragment.registerPhoneButton.performClick();
        }
        // True is returned for every action, including ones that do not submit, so all editor
        // actions are consumed here.
        return true;
    }
}
