package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener2 implements View.OnTouchListener {
    final PhoneUpdateFragment outer;

    TouchFocusListener2(PhoneUpdateFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
