/*
 * Handles the suggestion response for a show's seasons. Matching suggestions are attached to the
 * fragment's season programs, and those programs are written back into each season's list. Every
 * season is then marked SEASON and handed to the adapter, after a history JSON is built from
 * programs. After any response, a pending suggestion load runs once and the fragment's performance
 * trace is stopped.
 */
package vn.com.mimenix.cliptv.show;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Suggest;

class DetailSuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
  final ShowDetailFragment fragment;

  DetailSuggestCallback(final ShowDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<ArrayList<Suggest>> result) {
    // A null result skips all list updates and the load-more step, but the trace below is still
    // stopped.
    if (result != null) {
      // Suggestions are merged only when the code is 0 and at least one suggestion came back; a
      // failed or empty response falls to the plain path below.
      if (this.fragment.programs != null && result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
        // For each season and each season program, the suggestions are scanned again, so 3 seasons
        // by 10 programs gives 30 scans.
        for (int i = 0; i < this.fragment.detailObjects.size(); ++i) {
          for (int j = 0; j < this.fragment.seasonPrograms.size(); ++j) {
            for (Suggest mSuggest : result.getData()) {
              // Only the first suggestion with a matching clip id is attached; later duplicates
              // are ignored.
              if (this.fragment.seasonPrograms.get(j).getId() == mSuggest.getClipId()) {
                this.fragment.seasonPrograms.get(j).setSuggest(mSuggest);
                break;
              }
            }
            // Replace the season's copy of the program with the one carrying the suggestion
            for (int k = 0; k < this.fragment.detailObjects.get(i).getLists().size(); ++k) {
              if (this.fragment.detailObjects.get(i).getLists().get(k).getId() == this.fragment.seasonPrograms.get(j).getId()) {
                this.fragment.detailObjects.get(i).getLists().set(k, this.fragment.seasonPrograms.get(j));
              }
            }
          }
        }
        if (this.fragment.detailObjects != null && this.fragment.detailObjects.size() > 0) {
          for (int j = 0; j < this.fragment.detailObjects.size(); ++j) {
            this.fragment.detailObjects.get(j).setType(DetailShowObject.Type.SEASON);
          }

          // The history JSON is built from programs, not seasonPrograms, before the seasons reach
          // the adapter.
          this.fragment.buildHistoryJson(this.fragment.programs);
          final List list = this.fragment.detailObjects;
          this.fragment.adapter.addItems(list);
        }
      } else if (this.fragment.programs != null && this.fragment.programs.size() > 0) {
        if (this.fragment.detailObjects != null && this.fragment.detailObjects.size() > 0) {
          for (int i = 0; i < this.fragment.detailObjects.size(); ++i) {
            this.fragment.detailObjects.get(i).setType(DetailShowObject.Type.SEASON);
          }
          this.fragment.buildHistoryJson(this.fragment.programs);
          final List list = this.fragment.detailObjects;
          this.fragment.adapter.addItems(list);
        }
      } else {
        // With neither suggestions nor programs, the list shows its empty state.
        this.fragment.listCategory.showEmpty();
      }
      // canLoadMore is cleared after the call, so loadSuggestions runs at most once each time the
      // flag is set.
      if (this.fragment.canLoadMore) {
          this.fragment.loadSuggestions();
          this.fragment.canLoadMore = false;
      }
    }
    this.fragment.trace.stop();
  }

  @Override
  public void onError(final Throwable throwable) {
    // On failure the pending suggestion load still runs once.
    this.fragment.showToast(this.fragment.getString(R.string.api_error));
    Log.e("error", throwable.toString());
    if (this.fragment.canLoadMore) {
        this.fragment.loadSuggestions();
        this.fragment.canLoadMore = false;
    }
    // Attaching the adapter keeps items already added visible after the error; listCategory may be
    // null here, so it is checked first.
    if (this.fragment.listCategory != null) {
      this.fragment.listCategory.setAdapter(this.fragment.adapter);
    }
  }
}
