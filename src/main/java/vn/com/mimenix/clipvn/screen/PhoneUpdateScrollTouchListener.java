/*
 * Touch listener that moves focus to the touched view and returns false, so the view still
 * receives and handles the touch as usual.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class PhoneUpdateScrollTouchListener implements View.OnTouchListener {
    final PhoneUpdateFragment outer;

    PhoneUpdateScrollTouchListener(PhoneUpdateFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
