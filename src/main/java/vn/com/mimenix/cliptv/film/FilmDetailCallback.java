/*
 * Handles the film detail response for FilmDetailActivity, showing the loading view when the
 * request starts. On code 0 it puts the film and its id into a Bundle and replaces content_view
 * with a single-film fragment when getIs_series is 0, or a series fragment for any other value. A
 * non-zero code shows the server message and finishes the activity. A null result also finishes
 * it, and a failure shows the no-connection view.
 */
package vn.com.mimenix.cliptv.film;

import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.film.series.mobi.SeriesFilmDetailFragment;
import vn.com.mimenix.cliptv.film.single.mobi.SingleFilmDetailFragment;
import vn.com.mimenix.cliptv.model.Film;

class FilmDetailCallback implements HttpRequest.ResponseCallback<VegaObject<Film>> {
     final FilmDetailActivity activity;
     FilmDetailCallback(FilmDetailActivity activity) {
       this.activity = activity;
     }

     @Override
     public void onFinish(VegaObject<Film> result) {
       if (result != null) {
         if (result.getCode() == 0) {
           Film film = result.getData();

           Bundle bundle = new Bundle();
           bundle.putInt("id category detail", film.getId());
           bundle.putSerializable("film", film);

           if (film.getIs_series() == 0) {
             // Single
             activity.replaceFragment(new SingleFilmDetailFragment(), bundle, R.id.content_view);

           } else {
             // Series
             activity.replaceFragment(new SeriesFilmDetailFragment(), bundle, R.id.content_view);

           }

         } else {
           activity.showMessage(result.getMessage());
           activity.finish();
           return;

         }

       } else {
         activity.finish();
       }
     }

     @Override
     public void onError(Throwable error) {
       activity.showNoConnection();

     }

     @Override
     public void onStart() {

       activity.showLoading();

     }
   };
