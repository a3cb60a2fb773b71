/*
 * Lets the keyboard's Search or Done action, or a hardware Enter press, submit the account-info
 * form by clicking the fragment's update button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UpdateInfoEditorActionListener implements TextView.OnEditorActionListener {
    final UpdateAccountInfoFragment owner;

    UpdateInfoEditorActionListener(UpdateAccountInfoFragment updateAccountInfoFragment) {
        owner = updateAccountInfoFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.updateButton.performClick();
        }
        // Returning true for every action marks it as handled, so the framework skips its default
        // response, such as moving focus on Next.
        return true;
    }
}
