/*
 * Handles the first page of watched history for WatchedHistoryFragment, writing into its
 * historyList, dataLoader adapter, page and hasMore fields. Each item is tagged with the
 * watched-history display type and appended. page then becomes the total item count, so it works
 * as the offset of the next request. A page of fewer than 10 items, or an empty response, ends
 * paging.
 */
package vn.com.mimenix.cliptv.favorite;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.WatchedHistory;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

class WatchedHistoryCallback implements HttpRequest.ResponseCallback<VegaObject<List<WatchedHistory>>> {

    final WatchedHistoryFragment fragment;

    WatchedHistoryCallback(WatchedHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (NetworkUtil.checkNetwork(fragment.getActivity()))
            fragment.showDefaultLoading();
    }

    @Override
    public void onFinish(VegaObject<List<WatchedHistory>> response) {
        fragment.hideLoading();

        if (response == null || response.getData() == null || response.getData().size() == 0) {
            // When page is 0, meaning a first load, an empty answer removes the adapter even if
            // older items remain; otherwise it is removed only when at most one item is showing.
            if (fragment.page == 0 || fragment.historyList.getAdapter() == null || fragment.historyList.getAdapter().getItemCount() <= 1) {
                fragment.historyList.setAdapter(null);
            }
            fragment.historyList.hideMoreProgress();
            fragment.hasMore = false;
        } else {
            // A page of 1 to 9 items is taken as the last one; for example, 7 items sets hasMore
            // to false.
            if(response.getData().size()>0 && response.getData().size()<10){
                fragment.historyList.hideMoreProgress();
                fragment.hasMore = false;
            }

            for (int i = 0; i < response.getData().size(); i++)
                response.getData().get(i).setDisPlayType(WatchedHistory.TypeHistory.FRAGMENT_WATCHED_HISTORY);

            List<WatchedHistory> elementList = response.getData();
            if (fragment.dataLoader == null) {
                fragment.dataLoader = new ChannelAdapter();
            }
            // When page is 0, older items are cleared first, so a reload replaces the list instead
            // of extending it.
            if (fragment.page == 0) {
                fragment.dataLoader.clear();
            }
            // The adapter is attached only while empty, which means on creation or right after a
            // clear.
            if (fragment.dataLoader.getItemCount() < 1)
            fragment.historyList.setAdapter(fragment.dataLoader);

            fragment.dataLoader.addItems(elementList, true);

            // page is the running item count, so it becomes 10 after one full page and 20 after
            // two.
            fragment.page = fragment.dataLoader.getItemCount();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors leave page and hasMore unchanged.
        error.printStackTrace();
        fragment.hideLoading();
    }


}
