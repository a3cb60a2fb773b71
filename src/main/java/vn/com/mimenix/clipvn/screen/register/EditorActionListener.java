/*
 * Lets the keyboard's search or done action, or an Enter key-down, start a login attempt on the
 * NhacLoginFragment it holds.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final NhacLoginFragment fragment;

    EditorActionListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.attemptLogin();
        }
        // Returns true for every action, including ones that start no login, so each action counts
        // as handled by this listener.
        return true;
    }
}
