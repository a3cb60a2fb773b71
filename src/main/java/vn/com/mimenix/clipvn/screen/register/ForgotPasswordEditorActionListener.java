/*
 * Lets the keyboard's action key on the forgot-password form trigger the continue button, so
 * keyboard submission follows the same path as a tap.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgotPasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ForgotPasswordFragment fragment;

    ForgotPasswordEditorActionListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, Done or a hardware Enter key-down presses continue; returning true consumes
        // every action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // performClick runs whatever listener the continue button has, so no submit logic is
            // duplicated here.
            fragment.continueButton.performClick();
        }
        // Because true is returned even for other actions, the keyboard never applies its default
        // handling to this field.
        return true;
    }
}
