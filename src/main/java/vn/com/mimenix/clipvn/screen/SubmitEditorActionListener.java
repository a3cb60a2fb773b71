/*
 * Lets the keyboard submit the phone number. Search, done or an enter key-down calls the owner's
 * submitPhone directly instead of clicking a button. True is returned for every action, consuming
 * actions it ignores.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final PhoneUpdateFragment owner;

    SubmitEditorActionListener(PhoneUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH
                || i == EditorInfo.IME_ACTION_DONE
                || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            owner.submitPhone();
        }
        return true;
    }
}
