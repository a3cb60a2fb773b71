/*
 * Gives a touched LoginFragment view focus while the device is in touch mode.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
    final LoginFragment owner;

    FocusTouchListener(LoginFragment w) {
        owner = w;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        v.requestFocusFromTouch();
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
