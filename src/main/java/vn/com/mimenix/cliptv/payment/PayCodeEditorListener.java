/*
 * Lets the keyboard's Done action or an Enter key press submit the pay code by clicking the
 * fragment's submit button. Both paths run the same handler as a direct tap.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PayCodeEditorListener implements TextView.OnEditorActionListener {
    final PayCodeClipFragment fragment;

    PayCodeEditorListener(PayCodeClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Listen for Done and Enter key only
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Enter counts only on key-down, so one press causes one click even though a key-up
            // event follows.
            fragment.btncodeclip.performClick();
        }
        // Always consume the action
        return true;
    }
}
