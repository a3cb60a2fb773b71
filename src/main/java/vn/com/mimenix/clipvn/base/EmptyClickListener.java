/*
 * Handles clicks by doing nothing, so a view can consume taps, for example to stop them reaching
 * views underneath.
 */
package vn.com.mimenix.clipvn.base;

import android.view.View;

/**
 * OnClickListener with empty implementation
 */
class EmptyClickListener implements View.OnClickListener {
    final NativeActivityBase activity;

    EmptyClickListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	
    }
}
