/*
 * Merges watch-history suggestions into the programs of a ShowDetailFragment and then rebuilds its
 * list. Every item after the first is removed, the seasons are tagged SEASON and appended, and the
 * grid gets a span rule that makes the first item and each season fill a full row. Without usable
 * suggestion data the programs keep their current values, and when there are no programs the empty
 * view is shown. After a non-null response or an error, a pending load-more calls loadSuggestions
 * once and clears canLoadMore.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ResponseCallback;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Suggest;

class SuggestCallback implements ResponseCallback<VegaObject<ArrayList<Suggest>>> {
    final ShowDetailFragment fragment;

    SuggestCallback(ShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<ArrayList<Suggest>> response) {
        if (response != null) {
            // Suggestions are used only when the response code is 0 and the data is non-empty;
            // otherwise the else branch runs.
            if (fragment.programs != null && response != null && response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
                // Each program takes the first suggestion whose clip id equals the program's id.
                // Programs with no matching suggestion keep what they had.
                for (int i = 0; i < fragment.programs.size(); i++) {
                    for (Suggest item : response.getData()) {
                        if (fragment.programs.get(i).getId() == item.getClipId()) {
                            fragment.programs.get(i).setSuggest(item);
                            break;
                        }
                    }
                }
                // Only the adapter's first item is kept before the seasons are added again, so
                // repeated responses do not duplicate them.
                if (fragment.adapter.getDataSize() > 1) {
                    fragment.adapter.removeFrom(1);
                }
                if (fragment.detailObjects != null && fragment.detailObjects.size() > 0) {
                    // Add seasons type
                    for (int i = 0; i < fragment.detailObjects.size(); i++) {
                        fragment.detailObjects.get(i).setType(DetailShowObject.Type.SEASON);
                    }
                    if (fragment.listCategory != null) {
                        final GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(),
                                ClipApplication.getInstance().isLargeScreen() ? 3 : 2, LinearLayoutManager.VERTICAL, false);
                        // The new grid is set on the list before the seasons are added, so
                        // positions 0 through the season count get full-row spans.
                        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(SuggestCallback.this));
                        fragment.listCategory.setLayoutManager(layoutManager);
                    }
                    fragment.adapter.addItems(fragment.detailObjects);
                }
            } else {
                // Without suggestions the season list is still rebuilt, but only when programs
                // exist.
                if (fragment.programs != null && fragment.programs.size() > 0) {
                    if (fragment.adapter.getDataSize() > 1) {
                        fragment.adapter.removeFrom(1);
                    }
                    if (fragment.detailObjects != null && fragment.detailObjects.size() > 0) {
                        // Add seasons type
                        for (int i = 0; i < fragment.detailObjects.size(); i++) {
                            fragment.detailObjects.get(i).setType(DetailShowObject.Type.SEASON);
                        }
                        if (fragment.listCategory != null) {
                            final GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(),
                                    ClipApplication.getInstance().isLargeScreen() ? 3 : 2, LinearLayoutManager.VERTICAL, false);
                            layoutManager.setSpanSizeLookup(new SeasonSpanSizeLookup(SuggestCallback.this));
                            fragment.listCategory.setLayoutManager(layoutManager);
                        }
                        fragment.adapter.addItems(fragment.detailObjects);
                    }
                } else if (fragment.listCategory != null) {
                    fragment.listCategory.showEmptyView();
                }
            }
            // canLoadMore is cleared right after the call, so each time the flag is set only one
            // extra load runs.
            if (fragment.canLoadMore) {
                fragment.loadSuggestions();
                fragment.canLoadMore = false;
            }
        }
        // The trace is stopped for every onFinish call, including one with a null response.
        fragment.trace.stop();
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(fragment.getString(R.string.api_error));
        Log.e("error", e.toString());
        if (fragment.canLoadMore) {
            fragment.loadSuggestions();
            fragment.canLoadMore = false;
        }
        // On error the adapter is attached to the list again, so whatever items it already holds
        // are displayed.
        if (fragment.listCategory != null)
            fragment.listCategory.setAdapter(fragment.adapter);
    }

    @Override
    public void onStart() {

    }
}
