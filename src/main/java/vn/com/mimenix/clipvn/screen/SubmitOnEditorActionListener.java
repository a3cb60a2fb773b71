/*
 * Lets the keyboard finish the reset-password form. Search, done or an enter key-down clicks the
 * owner's complete button, so its listener runs. Every action returns true, so even ignored
 * actions are consumed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final ResetPasswordFragment owner;

    SubmitOnEditorActionListener(ResetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH
                || i == EditorInfo.IME_ACTION_DONE
                || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            owner.completeButton.performClick();
        }
        return true;
    }
}
