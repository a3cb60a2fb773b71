/*
 * Focus listener whose callback is empty, so focus changes on the view it is attached to have no
 * effect here.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final VideoControllerView view;

    FocusChangeListener(VideoControllerView v) {
        view = v;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
