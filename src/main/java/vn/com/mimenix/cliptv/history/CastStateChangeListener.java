/*
 * Receives cast state changes for a BaseActivityWithCast; it keeps the activity but ignores the
 * new state.
 */
package vn.com.mimenix.cliptv.history;

import com.google.android.gms.cast.framework.CastStateListener;

class CastStateChangeListener implements CastStateListener {
    final BaseActivityWithCast activity;

    CastStateChangeListener(BaseActivityWithCast activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int i) {
    }
}
