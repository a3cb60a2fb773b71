package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.widget.TextView;

class UpdateInfoEditorActionListener implements TextView.OnEditorActionListener {
    final UpdateAccountInfoFragment owner;

    UpdateInfoEditorActionListener(UpdateAccountInfoFragment updateAccountInfoFragment) {
        owner = updateAccountInfoFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Search (3), Done (6) or an Enter key-down (action 0, key 66) submits through the update
        // button. Returning true consumes every action.
        if (i == 3 || i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            owner.updateButton.performClick();
        }
        return true;
    }
}
