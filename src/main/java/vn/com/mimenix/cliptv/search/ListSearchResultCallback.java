/*
 * Drives the result list screen through one search request. It shows the fragment's loading state
 * on start and hides it on finish or error. A non-empty response is tagged with the result display
 * type and handed to showResults. A null or empty response leaves an empty adapter on the
 * recycler.
 */
package vn.com.mimenix.cliptv.search;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchHeader;

class ListSearchResultCallback implements HttpRequest.ResponseCallback<VegaObject<List<SearchHeader>>> {
    final ListResultSearchFragment fragment;

    ListSearchResultCallback(ListResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }

    @Override
    public void onFinish(VegaObject<List<SearchHeader>> data) {
        fragment.hideLoading();
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            for(int i=0;i< data.getData().size();i++){
                // Every header is tagged before showResults sees the list.
                data.getData().get(i).setImage_display_type(ImageDisplayType.ITEM_RESULT_SREACH);
            }
            fragment.showResults(data.getData());
        } else {
            // On a null or empty response, the existing adapter gets b() or a new ChannelAdapter is made.
            // Either way it is set on the recycler.
            if (fragment.adapter != null) {
                fragment.adapter.clear();
            } else {
                fragment.adapter = new ChannelAdapter();
            }
            fragment.mRecyclerView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onError(Throwable error) {
        // An error only clears the loading state; the list keeps whatever it showed before.
        fragment.hideLoading();
    }
}
