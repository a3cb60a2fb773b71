/*
 * Handles the season-list response for ShowAllSectionSeriesFilmFragment. It stores the seasons,
 * then shows a season spinner when there is more than one, and otherwise updates the tick views.
 * It next calls selectSeason for the season matching the fragment's seasonId and then loads films.
 * On error it logs, shows a server-connection toast, hides loading and attaches the adapter if it
 * is still empty.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.ListSeason;
import vn.com.mimenix.cliptv.model.Season;

class ShowAllSeasonCallback implements HttpRequest.ResponseCallback<VegaObject<ListSeason>> {
    final ShowAllSectionSeriesFilmFragment fragment;
    ShowAllSeasonCallback(ShowAllSectionSeriesFilmFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<ListSeason> result) {
        ((VegaActivity)fragment.getActivity()).hideLoading();
        if (result != null && result.getData() != null) {
            Log.e("result",result.getData().getLists().size()+" | ");
            fragment.seasons = result.getData().getLists();

            if (fragment.seasons.size() > 1 && fragment.seasons != null) {
                fragment.showSeasonSpinner();

            } else {
                fragment.updateTickVisibility(fragment.seasons);
            }

            // selectSeason is called for each season whose id equals seasonId. If none matches, no
            // season is selected, but films still load.
            for (Season season : fragment.seasons) {
                if (season.getId() == fragment.seasonId) {
                    fragment.selectSeason(season);
                }
            }
            fragment.loadFilms();

        }
    }

    @Override public void onStart() {

    }

    @Override public void onError(Throwable error) {
        Log.e("error",error.toString());
        fragment.showToast("Có lỗi trong quá trình kết nối tới server.");
        ((VegaActivity)fragment.getActivity()).hideLoading();
        if (fragment.adapter != null && fragment.adapter.getItemCount() < 1) {
            fragment.filmList.setAdapter(fragment.adapter);
        }
    }
}
