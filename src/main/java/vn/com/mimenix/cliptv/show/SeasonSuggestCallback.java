/*
 * Attaches suggestions to the programs of the all-seasons screen and redisplays them. Each program
 * gets the DISPLAY_ALL_SEASON_SHOW type, the adapter is cleared and refilled, and the adapter is
 * set again on the recycler view. A null or empty response still refreshes the list without
 * suggestions; an error only shows a toast and logs.
 */
package vn.com.mimenix.cliptv.show;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Suggest;

class SeasonSuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
  final DisplayAllSeasonShowFragment fragment;

  SeasonSuggestCallback(final DisplayAllSeasonShowFragment fragment) {
    this.fragment= fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<ArrayList<Suggest>> data) {
    // programs must be non-null here, because it is iterated without a check.
    if (data == null || data.getData() == null || data.getData().size() <= 0) {
      for (int i = 0; i < this.fragment.programs.size(); ++i) {
        this.fragment.programs.get(i).setShowType(Program.ShowType.DISPLAY_ALL_SEASON_SHOW);
      }
      this.fragment.seasonAdapter.clear();
      List<Program> list = this.fragment.programs;
      this.fragment.seasonAdapter.addItems(list);
      this.fragment.recyclerView.setAdapter(this.fragment.seasonAdapter);
    } else {
      // A non-empty response with a non-zero code leaves the list as it was.
      if (this.fragment.programs != null && data != null && data.getCode() == 0 && data.getData() != null && data.getData().size() > 0) {
        for (int i = 0; i < this.fragment.programs.size(); ++i) {
          for (Suggest mSuggest : data.getData()) {
            // The first suggestion with a matching clip id wins; later duplicates are ignored.
            if (this.fragment.programs.get(i).getId() == mSuggest.getClipId()) {
              this.fragment.programs.get(i).setSuggest(mSuggest);
              break;
            }
          }
        }
        for (int j = 0; j < this.fragment.programs.size(); ++j) {
          this.fragment.programs.get(j).setShowType(Program.ShowType.DISPLAY_ALL_SEASON_SHOW);
        }
        // Clearing before addItems keeps earlier items from being listed twice.
        this.fragment.seasonAdapter.clear();
        List<Program> list = this.fragment.programs;
        this.fragment.seasonAdapter.addItems(list);
        this.fragment.recyclerView.setAdapter(this.fragment.seasonAdapter);
      }
    }
  }

  @Override
  public void onError(final Throwable error) {
    this.fragment.showToast(this.fragment.getString(R.string.api_error));
    Log.e("error", error.toString());
  }
}
