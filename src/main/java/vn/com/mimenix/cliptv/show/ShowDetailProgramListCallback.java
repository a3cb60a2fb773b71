/*
 * Fills the show detail list with programs. Each returned program is marked MAY_BE_YOU_LIKE and
 * given the current season count before being added to the adapter, which is then attached to the
 * list. An empty or null list shows the empty state; a null response changes nothing.
 */
package vn.com.mimenix.cliptv.show;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Program;

class ShowDetailProgramListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Program>>> {
  final ShowDetailFragment fragment;

  ShowDetailProgramListCallback(final ShowDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<List<Program>> result) {
    if (result != null) {
      List<Program> playLists = result.getData();
      if (playLists != null && playLists.size() > 0) {
        for (int i = 0; i < playLists.size(); ++i) {
          playLists.get(i).setShowType(Program.ShowType.MAY_BE_YOU_LIKE);
          // seasons must already be set, since its size is read for every program.
          playLists.get(i).setSizeSeason(this.fragment.seasons.size());
        }

        this.fragment.adapter.addItems(playLists);
        this.fragment.listCategory.setAdapter(this.fragment.adapter);
      } else {
        this.fragment.listCategory.showEmpty();
      }
    }
  }

  @Override
  public void onError(final Throwable throwable) {
    Log.e("onError", throwable.toString());
    // On error the adapter is still attached, so items added earlier stay visible.
    if (this.fragment.listCategory != null) {
      this.fragment.listCategory.setAdapter(this.fragment.adapter);
    }
  }
}
