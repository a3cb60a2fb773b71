package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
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
        if (actionId == 3 || actionId == 6 || event != null && event.getAction() == 0 && event.getKeyCode() == 66) {
            if (this.owner.activity == null) {
                return true;
            }

            this.owner.submitUpdate();
        }

        return true;
    }
}
