/*
 * Routes a back-button click into the activity's own onBackPressed, so the click follows the same
 * fragment-removal and finish rules as the back key.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FilmFilterActivity activity;

    BackClickListener(FilmFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
