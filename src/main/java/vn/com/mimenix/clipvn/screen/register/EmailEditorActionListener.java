/*
 * Makes the keyboard's Done action, or a hardware Enter key-down, submit RegisterFragment by
 * clicking its register button.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterFragment fragment;

    EmailEditorActionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            fragment.registerButton.performClick();
        }
        // Returning true marks every editor action as handled, including ones that are neither
        // Done nor Enter.
        return true;
    }
}
