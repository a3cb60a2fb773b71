/*
 * Listens for cast state changes on behalf of FilmDetailActivity and takes no action for any new
 * state.
 */
package vn.com.mimenix.cliptv.film;

import com.google.android.gms.cast.framework.CastStateListener;

class CastStateListenerImpl implements CastStateListener {
    final FilmDetailActivity activity;

    CastStateListenerImpl(FilmDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int newState) {
    }
  }
