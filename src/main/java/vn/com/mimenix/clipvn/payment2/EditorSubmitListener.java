/*
 * Lets the keyboard submit the recharge amount: an IME Done action, or an Enter key on key-down,
 * runs the same handler as tapping the recharge button.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {
    final RechargeAmountHolder dialog;

    EditorSubmitListener(RechargeAmountHolder dialog) {
        this.dialog = dialog;
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            dialog.rechargeButton.performClick();
        }
        // Returns true for every action, so the event is consumed even when it did not submit.
        return true;
    }
}
