/*
 * Forwards the creation of the cast route button to FilmDetailActivity.setupCast, passing the
 * Bundle captured when this bridge was built, so cast setup runs only once the button exists.
 */
package vn.com.mimenix.cliptv.film;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;

class CastButtonBridge implements FilmDetailActivity.CastButtonCallback {
   final FilmDetailActivity activity;
   final Bundle args;
   CastButtonBridge(FilmDetailActivity activity, Bundle args) {
     this.activity = activity;
  this.args = args;
   }

   @Override
   public void onCastButtonCreated(MediaRouteButton mediaRouteButton) {
     activity.setupCast(args, mediaRouteButton);
   }
 }
