/*
 * Treats the IME done action, or an Enter key press, as a tap on the owner's complete button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Owner
     */
    final GameRegisterOtpFragment owner;

    PasswordEditorActionListener(GameRegisterOtpFragment owner) {
        this.owner = owner;
    }


    /**
     * Handle enter callback
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // enter
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Enter is matched only on ACTION_DOWN, so the matching key-up event does not click a
            // second time.
            owner.completeButton.performClick();
        }
        // Returning true consumes every editor action, including ones that trigger nothing here.
        return true;
    }


}
