/*
 * Lets the keyboard's Done action or a pressed Enter key submit ConfirmUpdateFragment by clicking
 * its confirm button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyClickListener implements TextView.OnEditorActionListener {
    final ConfirmUpdateFragment owner;

    EnterKeyClickListener(ConfirmUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before it is read. Only
        // ACTION_DOWN counts, so one Enter press clicks once rather than on both key down and key
        // up.
        if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.owner.confirmButton.performClick();
        }

        // Returning true for every action marks it as handled, so the default editor action does
        // not run.
        return true;
    }
}
