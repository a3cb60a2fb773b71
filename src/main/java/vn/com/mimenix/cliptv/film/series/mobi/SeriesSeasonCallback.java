/*
 * Handles the season-list response for SeriesFilmDetailFragment. onStart creates and starts a
 * performance trace on the fragment. onFinish stores the seasons, picks the season id to open,
 * then calls bindHeader and loadSeasonFilms, so seasons and seasonId are set before either runs.
 * On error it shows the connect-server toast and hides loading.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.ListSeason;

class SeriesSeasonCallback implements HttpRequest.ResponseCallback<VegaObject<ListSeason>> {
    final SeriesFilmDetailFragment fragment;
    SeriesSeasonCallback(SeriesFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<ListSeason> result) {

        ((VegaActivity)fragment.getActivity()).hideLoading();
        // With a null result or null data nothing is stored, and neither the header nor the season
        // films are loaded.
        if (result != null && result.getData() != null) {
            Log.e("result",result.getData().getLists().size()+" | ");
            // seasonCount receives the number of seasons returned.
            ClipApplication.seasonCount = result.getData().getLists().size();
            fragment.seasons = result.getData().getLists();
            // A non-zero selectedSeasonId is used as the season id to open; zero falls back to the
            // first season returned, if there is one.
            int uc = ClipApplication.selectedSeasonId;
            if(uc==0 && !fragment.seasons.isEmpty())
                fragment.seasonId = fragment.seasons.get(0).getId();
            else
                fragment.seasonId = uc;
            fragment.bindHeader();
            fragment.loadSeasonFilms(false);
        }
    }

    @Override public void onError(Throwable error) {
        fragment.showToast(fragment.getString(R.string.err_connect_server));
        ((VegaActivity)fragment.getActivity()).hideLoading();
    }

    @Override public void onStart() {
       // The trace lives on the fragment because SeriesSuggestCallback.onFinish calls
       // trace.stop(), which needs this onStart to have set it first.
       fragment.trace = FirebasePerformance.getInstance().newTrace("app/film/{id}/seasons");
        fragment.trace.start();
    }
}
