/*
 * Loads a show's seasons for the detail screen and starts a Firebase performance trace when the
 * request begins. With several seasons, it builds a dash-joined id string and loads a season page.
 * With exactly one season, it takes that season's id and loads its programs. The header is
 * initialised after any non-error response.
 */
package vn.com.mimenix.cliptv.show;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.ListSeason;

class SeasonLoadCallback implements HttpRequest.ResponseCallback<VegaObject<ListSeason>> {
  final ShowDetailFragment fragment;

  SeasonLoadCallback(final ShowDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    // The trace is stored on the fragment; DetailSuggestCallback stops it when its response
    // arrives.
    this.fragment.trace = FirebasePerformance.getInstance().newTrace("app/film/{id}/seasons");
    Log.d("Log", "stasr Trace Show");
    this.fragment.trace.start();
  }

  @Override
  public void onFinish(final VegaObject<ListSeason> result) {
    ((VegaActivity) this.fragment.getActivity()).hideLoading();
    Log.e("result", (result != null ? result.getData().getLists().size() : "null") + " | ");
    if (result != null) {
      this.fragment.seasons = result.getData().getLists();
      if (result.getData().getLists().size() > 1) {
        // Join all season ids with "-"
        for (int i = 0; i < this.fragment.seasons.size(); ++i) {
          this.fragment.text = String.valueOf(this.fragment.seasons.get(i).getId());
          this.fragment.seasonIds.append(this.fragment.text);
          if (i >= 0 && i < this.fragment.seasons.size() - 1) {
            this.fragment.seasonIds.append("-");
          }
        }
        this.fragment.loadSeasonPage(false);
      } else if (!this.fragment.seasons.isEmpty()) {
        this.fragment.seasonId = this.fragment.seasons.get(0).getId();
        this.fragment.loadSeasonPrograms();
      }
    }
    // Runs even when result is null.
    this.fragment.initHeader();
  }

  @Override
  public void onError(final Throwable throwable) {
    this.fragment.showToast(this.fragment.getString(R.string.api_error));
    ((VegaActivity) this.fragment.getActivity()).hideLoading();
  }
}
