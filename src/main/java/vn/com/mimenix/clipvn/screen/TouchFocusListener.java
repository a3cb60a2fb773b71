/*
 * Gives the touched view touch focus and returns false, so the touch is not consumed and the view
 * still handles it normally.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final ResetPasswordFragment fragment;

    TouchFocusListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
