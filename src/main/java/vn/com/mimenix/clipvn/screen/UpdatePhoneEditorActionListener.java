/*
 * Editor action handler for the phone update field. Search, done or an Enter key-down calls
 * submitUpdate on the owner, and every action is reported as handled.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UpdatePhoneEditorActionListener implements TextView.OnEditorActionListener {
    final UpdatePhoneFragment owner;

    UpdatePhoneEditorActionListener(UpdatePhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is IME_ACTION_SEARCH, 6 is IME_ACTION_DONE, and 66 with action 0 is an Enter key-down.
        // Always returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Because && binds tighter than ||, the null check on event guards only the Enter
            // test. With no activity, submitUpdate is skipped but the action still counts as
            // handled.
            if (this.owner.activity == null) {
                return true;
            }

            this.owner.submitUpdate();
        }

        return true;
    }
}
