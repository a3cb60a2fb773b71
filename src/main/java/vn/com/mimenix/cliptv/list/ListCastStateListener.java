/*
 * Holds the list screen for Cast state changes; the screen registers it with the CastContext while
 * resumed.
 */
package vn.com.mimenix.cliptv.list;

import com.google.android.gms.cast.framework.CastStateListener;

class ListCastStateListener implements CastStateListener {

    final ListActivity activity;

    ListCastStateListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int newState) {

    }
}
