/*
 * Season title click handler: logs an analytics info-page event with a fixed label and code, then
 * calls showFilterPopup with the clicked view.
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeasonClickListener implements View.OnClickListener {
  final DisplayAllSeasonShowFragment fragment;
  SeasonClickListener(final DisplayAllSeasonShowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AnalyticsTracker.getInstance(this.fragment.getContext()).trackInfoPage(
      "Click chọn season",
      41, ""
    );
    this.fragment.showFilterPopup(view);
  }
}
