/*
 * Keyboard action handler that presses RegisterByPhoneFragment's register button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeSubmitListener implements TextView.OnEditorActionListener {

    final RegisterByPhoneFragment owner;

    ImeSubmitListener(RegisterByPhoneFragment owner) {

        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {

        // event is null for soft-keyboard actions, hence the check; only key-down fires, so one
        // Enter press clicks once. True consumes every action.
        if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            owner.registerPhoneButton.performClick();
        }
        return true;
    }
}
