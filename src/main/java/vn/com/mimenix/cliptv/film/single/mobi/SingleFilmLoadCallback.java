/*
 * Handles a page of suggested films for SingleFilmDetailFragment. Each film is marked to show as
 * DETAIL_FILM and YOU_CAN_LIKE_ITEM, then appended to fragment.films. That list is handed to the
 * adapter, the adapter is reattached to listCategory and the loading flag is cleared. A null or
 * empty page changes nothing except hiding loading; on error the adapter is reattached so the
 * header stays visible.
 */
package vn.com.mimenix.cliptv.film.single.mobi;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Film;

class SingleFilmLoadCallback implements HttpRequest.ResponseCallback<VegaObject<List<Film>>> {
    final SingleFilmDetailFragment fragment;
    SingleFilmLoadCallback(SingleFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<List<Film>> res) {
        ((VegaActivity) fragment.getActivity()).hideLoading();
        if (res != null) {
            List<Film> films = res.getData();
            if (films != null && films.size() > 0) {
                for (int i = 0; i < films.size(); i++) {
                    films.get(i).setTypeShow(Film.TypeShow.DETAIL_FILM);
                    films.get(i).setTypeShowView(Film.TypeShowView.YOU_CAN_LIKE_ITEM);
                    fragment.films.add(films.get(i));
                }
                // From here films refers to the fragment's whole accumulated list, not just this
                // page.
                films = fragment.films;
                fragment.adapter.addItems(films);

                if (fragment.listCategory != null) {
                    fragment.listCategory.setAdapter(fragment.adapter);
                    // loading is cleared only when listCategory exists.
                    fragment.loading = false;
                }
            }
        }
    }

    @Override public void onStart() {

    }

    @Override public void onError(Throwable error) {
        ((VegaActivity) fragment.getActivity()).hideLoading();
        if (fragment.listCategory != null) {
            fragment.listCategory.setAdapter(fragment.adapter);
        }
    }
}
