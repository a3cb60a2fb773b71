/*
 * Satisfies CastStateListener for HomeActivity with an empty callback, keeping the activity passed
 * in at construction.
 */
package vn.com.mimenix.cliptv.home;

import com.google.android.gms.cast.framework.CastStateListener;

class NoOpCastStateListener implements CastStateListener {
  final HomeActivity activity;

  NoOpCastStateListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Cast state changes are ignored.
   */
  @Override public void onCastStateChanged(int newState) {
  }
}
