/*
 * Receives a show's season list for the all-seasons screen. It stores the seasons and enables the
 * title click only when more than one exists. It then selects each season whose id equals the
 * fragment's seasonId and loads that season's programs. The loading view is hidden on success and
 * on error; a null response or data list changes nothing beyond that.
 */
package vn.com.mimenix.cliptv.show;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.ListSeason;
import vn.com.mimenix.cliptv.model.Season;

class SeasonListCallback implements HttpRequest.ResponseCallback<VegaObject<ListSeason>> {
  final DisplayAllSeasonShowFragment fragment;

  SeasonListCallback(final DisplayAllSeasonShowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<ListSeason> data) {
    ((VegaActivity) this.fragment.getActivity()).hideLoading();
    if (data != null && data.getData() != null && data.getData().getLists() != null) {
      Log.e("result", data.getData().getLists().size() + " | ");
      this.fragment.seasons = data.getData().getLists();
      if (this.fragment.seasons.size() > 1 && this.fragment.seasons != null) {
        this.fragment.setupTitleClick();
      }
      // Every matching season is selected, not just the first; with unique ids this means at most
      // one call.
      for (Season item : this.fragment.seasons){
        if (item.getId() == this.fragment.seasonId){
          this.fragment.selectSeason(item);
        }
      }
      // Programs load even when no season matched seasonId.
      this.fragment.loadSeasonPrograms();
    }
  }

  @Override
  public void onError(final Throwable error) {
    Log.e("error", error.toString());
    this.fragment.showToast(this.fragment.getString(R.string.err_connect_server));
    ((VegaActivity) this.fragment.getActivity()).hideLoading();
  }
}
