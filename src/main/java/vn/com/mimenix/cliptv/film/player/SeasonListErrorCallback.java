/*
 * Fills the tablet's season selector from a season-list response in the same way as the plain
 * season callback. The difference is on failure: it logs the error, shows a connect-server toast
 * and asks the host activity to show its connection-error state.
 */
package vn.com.mimenix.cliptv.film.player;

import android.util.Log;
import android.view.View;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.ListSeason;
import vn.com.mimenix.cliptv.model.Season;

 class SeasonListErrorCallback implements HttpRequest.ResponseCallback<VegaObject<ListSeason>> {

    final RelateVideoFragmentTablet tablet;

    SeasonListErrorCallback(RelateVideoFragmentTablet tablet) {
        this.tablet = tablet;
    }

    @Override
    public void onFinish(VegaObject<ListSeason> response) {
        if(response != null && response.getData() != null && response.getData().getLists() != null){
            // tablet.seasons is replaced even by an empty list; an empty list then leaves both
            // views as they were.
            tablet.seasons = response.getData().getLists();
            if (tablet.seasons.size() > 1) {
                tablet.season_title.setVisibility(View.GONE);
                tablet.mListSeason.setVisibility(View.VISIBLE);
                // With no season matching seasonId, sIndex stays 0 and the list scrolls to the
                // top. When several match, all are marked selected and the last one is scrolled
                // to.
                int sIndex = 0;
                for (int i = 0; i < tablet.seasons.size(); i++) {
                    tablet.seasons.get(i).setType(Season.Type.SEASON_PLAYER);
                    if (tablet.seasons.get(i).getId() == tablet.seasonId) {
                        tablet.seasons.get(i).setIsSelected(true);
                        sIndex = i;
                    } else {
                        tablet.seasons.get(i).setIsSelected(false);
                    }
                }
                // A fresh adapter is created and set on each response.
                tablet.seasonAdapter = new ChannelAdapter();
                List<Season> mylist = tablet.seasons;

                tablet.seasonAdapter.addItems(mylist);
                tablet.mListSeason.setAdapter(tablet.seasonAdapter);
                tablet.mListSeason.getRecyclerView().getLayoutManager().scrollToPosition(sIndex);
                // seasonLoaded becomes true only here, when there is more than one season.
                tablet.seasonLoaded = true;

            } else if (!tablet.seasons.isEmpty()) {
                tablet.mListSeason.setVisibility(View.GONE);
                tablet.season_title.setVisibility(View.VISIBLE);
                tablet.season_title.setText(tablet.seasons.get(0).getTitle());
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable error) {
        Log.e("error", error.toString());
        // After the toast, the host activity is cast to VegaActivity, so this callback requires
        // the fragment to sit in a VegaActivity.
        tablet.showToast(tablet.getString(R.string.err_connect_server));

        ((VegaActivity) tablet.getActivity()).showConnectionError();
    }
}
