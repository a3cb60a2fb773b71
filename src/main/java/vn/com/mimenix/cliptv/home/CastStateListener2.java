package vn.com.mimenix.cliptv.home;

import com.google.android.gms.cast.framework.CastStateListener;

class CastStateListener2 implements CastStateListener {
  final HomeActivity activity;

  CastStateListener2(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Cast state changes are ignored.
   */
  @Override public void onCastStateChanged(int newState) {
  }
}
