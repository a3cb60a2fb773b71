/*
 * Keyboard action handler for LoginFragment's phone field that submits by clicking the continue
 * button, so the keyboard path runs the same checks as a tap.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    SubmitEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and Done actions, or an Enter key-down event, trigger the click; an Enter key-up
        // event does nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.btnContinue.performClick();
        }
        // Every action is reported as handled, so the keyboard's own handling never runs.
        return true;
    }
}
