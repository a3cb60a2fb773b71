/*
 * Touch listener that gives the touched view focus in touch mode and returns false. Because the
 * event is not consumed, the view's normal touch, click and cursor handling still runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class ConfirmEmailTouchFocusListener implements View.OnTouchListener {
    final ConfirmEmailRegisterFragment host;

    ConfirmEmailTouchFocusListener(ConfirmEmailRegisterFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
