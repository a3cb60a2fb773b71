/*
 * Handles the suggestion response for SeriesFilmDetailFragment's film list. When the code is 0 and
 * suggestions arrive, they are attached to filmLists before the grid is set up and the season
 * section is bound. Without usable suggestions, the grid and section are still built if filmLists
 * has films. A pending load triggers one more loadSuggestions call.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Suggest;

class SeriesSuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
    final SeriesFilmDetailFragment fragment;
    SeriesSuggestCallback(SeriesFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public void onFinish(VegaObject<ArrayList<Suggest>> result) {
        ((VegaActivity) fragment.getActivity()).hideLoading();
        if (result != null) {

            if (fragment.filmLists != null && result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                fragment.attachSuggests(fragment.filmLists, result.getData());
                fragment.setupGridLayout();
                fragment.bindSeasonSection(fragment.filmDetail);
            }else if (fragment.filmLists != null && fragment.filmLists.size() > 0) {
                fragment.setupGridLayout();
                fragment.bindSeasonSection(fragment.filmDetail);
            }
            // The pending request runs once and the flag is cleared afterwards, on finish and on
            // error alike.
            if (fragment.pendingLoad) {
                fragment.loadSuggestions();
                fragment.pendingLoad = false;
            }
        }

        // Runs even for a null result, so trace must already be set, as
        // SeriesSeasonCallback.onStart does.
        fragment.trace.stop();
    }

    @Override public void onStart() {

    }

    @Override public void onError(Throwable error) {
        if (fragment.pendingLoad) {
            fragment.loadSuggestions();
            fragment.pendingLoad = false;
        }
        if (fragment.categoryList != null) {
            fragment.categoryList.setAdapter(fragment.adapter);
        }
        fragment.showToast(fragment.getString(R.string.api_error));
        Log.e("error", error.toString());
        ((VegaActivity) fragment.getActivity()).hideLoading();
    }
}
