/*
 * Turns the keyboard's Done action, or an Enter key-down, into a click on the fragment's
 * completeButton. Returning true consumes every editor action, even one that triggers no click.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneActionListener implements TextView.OnEditorActionListener {

    final UpdateEmailOrPhoneFragment owner;

    EditorDoneActionListener(UpdateEmailOrPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            owner.completeButton.performClick();
        }
        return true;
    }
}
