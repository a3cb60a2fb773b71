/*
 * Starts SearchActivity over the filter activity; the activity attaches this to its close button,
 * so that button opens search.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final FilmFilterActivity activity;

    SearchClickListener(FilmFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent searchIntent = new Intent(activity, SearchActivity.class);
        activity.startActivity(searchIntent);
    }
}
