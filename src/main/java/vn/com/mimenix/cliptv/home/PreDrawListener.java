/*
 * Records the toolbar's measured height in HomeActivity.rowCount just before the toolbar's first
 * draw.
 */
package vn.com.mimenix.cliptv.home;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final HomeActivity activity;

  PreDrawListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onPreDraw() {
    // The listener removes itself first so later frames don't overwrite the value; returning true
    // lets this draw go ahead.
    this.activity.toolbar.getViewTreeObserver().removeOnPreDrawListener(this);
    this.activity.rowCount = this.activity.toolbar.getMeasuredHeight();
    return true;
  }
}
