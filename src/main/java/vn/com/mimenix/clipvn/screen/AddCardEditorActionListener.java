package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.widget.TextView;

class AddCardEditorActionListener implements TextView.OnEditorActionListener {
    final AddCardFragment owner;

    AddCardEditorActionListener(AddCardFragment addCardFragment) {
        owner = addCardFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Search (3), Done (6) or an Enter key-down (action 0, key 66) submits. Returning true
        // consumes every editor action.
        if (i == 3 || i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            owner.updateButton.performClick();
        }
        return true;
    }
}
