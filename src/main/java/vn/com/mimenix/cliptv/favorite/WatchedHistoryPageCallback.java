/*
 * Handles later pages of watched history for WatchedHistoryFragment. It shows no loading view and
 * only appends to the existing dataLoader adapter, then advances page to the total item count.
 * dataLoader must already exist, as it is used here without a null check. A page of fewer than 10
 * items, an empty response or an error ends paging.
 */
package vn.com.mimenix.cliptv.favorite;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.WatchedHistory;

class WatchedHistoryPageCallback implements HttpRequest.ResponseCallback<VegaObject<List<WatchedHistory>>> {

    final WatchedHistoryFragment fragment;

    WatchedHistoryPageCallback(WatchedHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<List<WatchedHistory>> response) {

        if (response == null || response.getData() == null || response.getData().size() == 0) {
            fragment.historyList.hideMoreProgress();
            fragment.hasMore = false;
        } else {
            // A short page is still appended: for example, 4 items are added and paging stops.
            if(response.getData().size()<10){
                fragment.historyList.hideMoreProgress();
                fragment.hasMore = false;
            }
            for (int i = 0; i < response.getData().size(); i++)
                response.getData().get(i).setDisPlayType(WatchedHistory.TypeHistory.FRAGMENT_WATCHED_HISTORY);


            List<WatchedHistory> elementList=response.getData();

            fragment.dataLoader.addItems(elementList,true);

            // The new count is the offset of the next request, so it becomes 20 after a second
            // full page of 10.
            fragment.page = fragment.dataLoader.getItemCount();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors are printed, the more-spinner is hidden and paging stops.
        error.printStackTrace();
        fragment.historyList.hideMoreProgress();
        fragment.hasMore = false;
    }


}
