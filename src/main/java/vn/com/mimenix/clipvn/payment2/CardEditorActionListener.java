/*
 * Turns the keyboard's Done action, or an Enter key press, in a card payment form field into a
 * click on that form's submit button.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CardEditorActionListener implements TextView.OnEditorActionListener {
    final PayCardHolder holder;

    CardEditorActionListener(PayCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            holder.submitButton.performClick();
        }
        // Returns true for every action, so the editor never runs its own default handling. This
        // holds even for actions that do not trigger a click.
        return true;
    }
}
