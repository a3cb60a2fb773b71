/*
 * Lets the keyboard submit the register form. Done or an enter key-down clicks the owner's
 * register button, so its click listener runs; search is not included. True is returned for every
 * action.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterFragment owner;

    RegisterEditorActionListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE ||
                (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.registerButton.performClick();
        }
        return true;
    }
}
