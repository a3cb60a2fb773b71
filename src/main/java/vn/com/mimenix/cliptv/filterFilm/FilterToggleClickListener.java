/*
 * Toggles the filter panel: from the filter fragment it acts as back, from the result fragment it
 * swaps the results for a fresh filter fragment, and otherwise it opens the filter.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {

    final FilmFilterActivity activity;
    FilterToggleClickListener(FilmFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCurrentFragment() instanceof FilterFilmFragment) {
            activity.onBackPressed();
        } else if (activity.getCurrentFragment() instanceof FilterFilmResultFragment) {
            activity.removeFragment(activity.getCurrentFragment());
            activity.showFilterFragment();
        } else {
            activity.showFilterFragment();
        }
    }
}
