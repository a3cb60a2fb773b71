/*
 * Season-selector listener for ShowAllSectionSeriesFilmFragment: a click records an analytics
 * info-page event and opens the filter popup for the clicked view. Passing zeros for all four
 * positions then clears every compound drawable on spnListSeries.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ShowAllSeasonClickListener implements View.OnClickListener {
    final ShowAllSectionSeriesFilmFragment fragment;
    ShowAllSeasonClickListener(ShowAllSectionSeriesFilmFragment fragment) { this.fragment = fragment; }

    @Override public void onClick(View v) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackInfoPage("Click chọn season", 41, "");
        fragment.showFilterPopup(v);
        fragment.spnListSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
