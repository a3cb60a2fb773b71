/*
 * Touch handler that makes the touched view take focus in touch mode. It returns false so the
 * event is not consumed and the view's normal touch handling still runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class UpdatePhoneScrollTouchListener implements View.OnTouchListener {
    final UpdatePhoneFragment holder;

    UpdatePhoneScrollTouchListener(UpdatePhoneFragment holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
