/*
 * Keyboard action handler for the coupon field. It treats Search, Done or a pressed Enter key as a
 * tap on the confirm button, so the same validate-then-submit path runs.
 */
package vn.com.mimenix.cliptv.promotion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CouponEditorActionListener implements TextView.OnEditorActionListener {

    final CouponFragment fragment;

    CouponEditorActionListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for plain IME actions, hence the null check. Only ACTION_DOWN counts,
        // so one Enter press does not fire twice on key down and key up.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) ||
                ((keyEvent != null) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            fragment.btnContinue.performClick();
        }
        // Returning true consumes every action, including ones that did not match above.
        return true;
    }
}
