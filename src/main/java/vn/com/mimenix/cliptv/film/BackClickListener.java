/*
 * Handles a back click by posting a BackStackRunnable on a new Handler of the calling thread, to
 * run 300 ms later.
 */
package vn.com.mimenix.cliptv.film;

import android.os.Handler;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;
    BackClickListener(FilmDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      new Handler().postDelayed(new BackStackRunnable(this), 300);

    }
  }
