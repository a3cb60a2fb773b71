/*
 * Receives one page of detail search results and appends it to the fragment's ChannelAdapter,
 * creating the adapter on first use. It reads and writes the fragment's adapter, page and
 * canLoadMore fields. page is reset to the total row count after each append, and a null or empty
 * page stops further loading.
 */
package vn.com.mimenix.cliptv.search;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchObject;

class DetailResultCallback implements HttpRequest.ResponseCallback<VegaObject<List<SearchObject>>> {
    final ResultSearachDetailFragment fragment;

    DetailResultCallback(ResultSearachDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<List<SearchObject>> data) {
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            for(int i=0;i< data.getData().size();i++){
                // Each item is tagged with the detail-result display type before it reaches the
                // adapter.
                data.getData().get(i).setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH_DETAIL);
            }
            List<SearchObject> list = data.getData();
            if (fragment.adapter == null) {
                fragment.adapter = new ChannelAdapter();
            }
            // page 0 marks the first load, so any old rows are dropped before the new ones are
            // added.
            if(fragment.page == 0){
                fragment.adapter.clear();
            }
            // The adapter is attached to the list only while it is empty, which is on the first
            // page or right after the clear above.
            if (fragment.adapter.getItemCount()<1) {
                fragment.mListFavoriteDetail.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems((List) list, true);
            // page tracks the total rows loaded, e.g. 20 after a first page of 20 and 35 after a
            // second page of 15.
            fragment.page = fragment.adapter.getItemCount();
        } else {
            fragment.mListFavoriteDetail.hideMoreProgress();
            // Once a page comes back empty or null, canLoadMore goes false and the load-more
            // spinner is hidden.
            fragment.canLoadMore = false;
        }
    }

    @Override
    public void onError(Throwable error) {
        fragment.mListFavoriteDetail.hideMoreProgress();
    }
}
