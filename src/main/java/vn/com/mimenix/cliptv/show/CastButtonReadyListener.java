/*
 * Defers cast-button setup until the film detail screen's callback reports that the
 * MediaRouteButton exists. The button is then passed, with the bundle captured at construction, to
 * the show activity's setupCastButton.
 */
package vn.com.mimenix.cliptv.show;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;

import vn.com.mimenix.cliptv.film.FilmDetailActivity;

class CastButtonReadyListener implements FilmDetailActivity.CastButtonCallback {
  final ShowDetailActivity activity;

  final Bundle bundle;

  CastButtonReadyListener(final ShowDetailActivity activity, final Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  @Override
  public void onCastButtonCreated(final MediaRouteButton button) {
    this.activity.setupCastButton(this.bundle, button);
  }
}
