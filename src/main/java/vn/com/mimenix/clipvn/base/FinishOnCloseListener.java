/*
 * When a screen reports it is closing, finishes the whole host activity rather than returning to
 * an earlier screen.
 */
package vn.com.mimenix.clipvn.base;

import vn.com.mimenix.clipvn.object.OnCloseScreenListener;

/**
 * Finishes activity when the screen is closed
 */
class FinishOnCloseListener implements OnCloseScreenListener {
    final NativeActivityBase activity;

    FinishOnCloseListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
