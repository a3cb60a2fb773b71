/*
 * Handles a film-list response for SeriesFilmDetailFragment. It hides the activity's loading
 * indicator and marks each returned film to show as a YOU_CAN_LIKE item. It then appends the films
 * to the fragment's adapter and attaches that adapter to categoryList. On error it still
 * reattaches the adapter, so items added earlier stay on screen.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Film;

class SeriesFilmCallback implements HttpRequest.ResponseCallback<VegaObject<List<Film>>> {
    final SeriesFilmDetailFragment fragment;
    SeriesFilmCallback(SeriesFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<List<Film>> result) {
        ((VegaActivity) fragment.getActivity()).hideLoading();
        // A null result leaves the adapter unchanged and does not reattach it.
        if (result != null) {
            for (int i = 0; i < result.getData().size(); i++) {
                result.getData().get(i).setTypeShowView(Film.TypeShowView.YOU_CAN_LIKE);
            }
            List<Film> films = result.getData();
            fragment.adapter.addItems(films);

            if (fragment.categoryList != null) {
                fragment.categoryList.setAdapter(fragment.adapter);
            }
        }
    }

    @Override public void onStart() {

    }
    @Override public void onError(Throwable error) {
        ((VegaActivity)fragment.getActivity()).hideLoading();
        if (fragment.categoryList != null) {
            fragment.categoryList.setAdapter(fragment.adapter);
        }
    }
}
