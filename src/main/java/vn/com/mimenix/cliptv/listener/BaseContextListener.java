package vn.com.mimenix.cliptv.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of a player view: each tap shows or hides its controls, reported through
 * onVisible and onHidden.
 */
public class BaseContextListener implements View.OnTouchListener {

    protected final Context context;
    private boolean visible;

    public BaseContextListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            visible = !visible;
            if (visible) {
                onVisible();
            } else {
                onHidden();
            }
        }
        return true;
    }

    public void onVisible() {
    }

    public void onHidden() {
    }
}
