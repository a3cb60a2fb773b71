/*
 * Click handler that opens FilmFilterActivity from HomeActivity with the right-side enter and exit
 * animations.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.filterFilm.FilmFilterActivity;

class FilmFilterClickListener implements View.OnClickListener {

    final HomeActivity activity;

    FilmFilterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FilmFilterActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.right_enter, R.anim.right_exit);
    }
}
