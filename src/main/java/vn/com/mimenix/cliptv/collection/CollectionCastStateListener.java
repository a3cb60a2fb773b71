/*
 * Receives cast state changes for a CollectionActivity; onCastStateChanged ignores every state, so
 * nothing on screen reacts.
 */
package vn.com.mimenix.cliptv.collection;

import com.google.android.gms.cast.framework.CastStateListener;

class CollectionCastStateListener implements CastStateListener {
    final CollectionActivity activity;
    CollectionCastStateListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int newState) {
    }
}
