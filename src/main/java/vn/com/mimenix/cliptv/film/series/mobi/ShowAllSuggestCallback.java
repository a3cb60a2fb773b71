/*
 * Handles the suggestion response that follows loading a season's films in
 * ShowAllSectionSeriesFilmFragment. On finish and on error it first resets
 * ClipApplication.selectedSeasonId to 0, so a later SeriesSeasonCallback falls back to the first
 * season. When the code is 0 and suggestions arrive, they are attached to films before the films
 * are shown. Otherwise any films already loaded are still shown.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Suggest;

class ShowAllSuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
    final ShowAllSectionSeriesFilmFragment fragment;
    ShowAllSuggestCallback(ShowAllSectionSeriesFilmFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<ArrayList<Suggest>> result) {
        ((VegaActivity) fragment.getActivity()).hideLoading();
        ClipApplication.selectedSeasonId = 0;
        // A null result shows nothing, though selectedSeasonId has already been reset.
        if (result != null) {
            if (fragment.films != null && result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                Log.e("AAA", "loadFilmInSeason onFinish code == 0");
                fragment.attachSuggests(fragment.films, result.getData());
                fragment.showFilms(fragment.films);
            } else if (fragment.films != null && fragment.films.size() > 0) {
                Log.e("AAA", "loadFilmInSeason onFinish code # 0 --- continue");
                fragment.showFilms(fragment.films);
            } else {
                Log.e("AAA", "loadFilmInSeason onFinish code # 0 --- endData");
                fragment.filmList.showEndOfData();
                // hasMore is cleared alongside the end-of-data footer, both on finish and on
                // error.
                fragment.hasMore = false;
            }
        }
    }

    @Override public void onStart() {

    }

    @Override public void onError(Throwable error) {
        ClipApplication.selectedSeasonId = 0;
        Log.e("AAA", "loadFilmInSeason onError");
        ((VegaActivity) fragment.getActivity()).hideLoading();
        // The adapter is attached only while it has no items, so an empty list still gets an
        // adapter.
        if (fragment.adapter != null && fragment.adapter.getItemCount() < 1) {
            fragment.filmList.setAdapter(fragment.adapter);
        }
        if (fragment.films != null && fragment.films.size() > 0) {
            fragment.showFilms(fragment.films);
        } else {
            fragment.filmList.showEndOfData();
            fragment.hasMore = false;
        }
    }
}
