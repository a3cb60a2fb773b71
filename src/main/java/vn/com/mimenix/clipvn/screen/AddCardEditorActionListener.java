/*
 * Routes keyboard submission on the add-card screen to the owning fragment's update button, so
 * pressing Search, Done or Enter runs the same handler as a tap.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddCardEditorActionListener implements TextView.OnEditorActionListener {
    final AddCardFragment owner;

    AddCardEditorActionListener(AddCardFragment addCardFragment) {
        owner = addCardFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the key-down half of a hardware Enter press matches, so one press clicks once
        // instead of twice.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.updateButton.performClick();
        }
        return true;
    }
}
