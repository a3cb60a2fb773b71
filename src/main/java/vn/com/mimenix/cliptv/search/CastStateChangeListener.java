/*
 * Receives Cast state changes for a SearchActivity. The state-change callback does nothing with
 * the new state, so Cast state changes have no effect here.
 */
package vn.com.mimenix.cliptv.search;

import com.google.android.gms.cast.framework.CastStateListener;

class CastStateChangeListener implements CastStateListener {
    final SearchActivity activity;

    CastStateChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int newState) {
    }
}
