/*
 * Handles the response to a film suggestion request for FilmSingleMaybeYouLikeFragment. A
 * non-empty list is shown. An empty response or an error shows an empty list, stops the recycler's
 * load-more and sets the loading flag.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Film;

class FilmSuggestionCallback implements HttpRequest.ResponseCallback<VegaObject<List<Film>>> {
    /**
     * Parent fragment.
     */
    final FilmSingleMaybeYouLikeFragment fragment;

    FilmSuggestionCallback(FilmSingleMaybeYouLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // finished is true only while the request is in flight, and every outcome sets it back to
        // false.
        fragment.finished = true;
    }

    @Override
    public void onFinish(VegaObject<List<Film>> response) {
        fragment.finished = false;
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            fragment.showFilms(response.getData());
        } else {
            // An empty or missing list ends paging: load-more stops and the loading flag is set,
            // just as on error.
            fragment.showFilms(new ArrayList<>());
            fragment.loading = true;
            fragment.mRecycler.stopLoadingMore();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showFilms(new ArrayList<>());
        fragment.loading = true;
        fragment.finished = false;
        fragment.mRecycler.stopLoadingMore();
    }
}
