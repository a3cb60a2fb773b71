/*
 * Cast state listener tied to the show detail activity; onCastStateChanged ignores every state
 * change it receives.
 */
package vn.com.mimenix.cliptv.show;

import com.google.android.gms.cast.framework.CastStateListener;

class CastStateObserver implements CastStateListener {
  final ShowDetailActivity activity;

  CastStateObserver(final ShowDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCastStateChanged(final int newState) {
  }
}
