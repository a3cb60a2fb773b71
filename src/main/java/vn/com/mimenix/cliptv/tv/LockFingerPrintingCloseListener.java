/*
 * Click listener that closes LockFingerPrintingActivity by calling finish; as a plain
 * View.OnClickListener, it does not debounce repeat taps.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

class LockFingerPrintingCloseListener implements View.OnClickListener {
    final LockFingerPrintingActivity activity;

    LockFingerPrintingCloseListener(LockFingerPrintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
