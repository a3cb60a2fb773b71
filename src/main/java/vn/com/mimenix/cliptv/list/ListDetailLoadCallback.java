/*
 * Handles the list-detail request for ListDetail. onStart shows the loading view only when the
 * network is up, and onFinish and onError both hide it. A non-empty result is passed to showItems,
 * and its title goes to the host activity when that host is a ListActivity.
 */
package vn.com.mimenix.cliptv.list;

import android.util.Log;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Detail;
import vn.com.mimenix.cliptv.model.ListItemDetail;

class ListDetailLoadCallback implements HttpRequest.ResponseCallback<VegaObject<Detail<List<ListItemDetail>>>> {

    final ListDetail detail;

    ListDetailLoadCallback(ListDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onFinish(VegaObject<Detail<List<ListItemDetail>>> result) {
        this.detail.hideLoading();

        // A null result, null data or empty list leaves the grid as it is and sets no title.
        if (result == null || result.getData() == null || result.getData().getList().size() == 0) {
            return;
        }

        this.detail.showItems(result.getData().getList());

        // The title is shown only when the fragment is attached to a ListActivity.
        if(this.detail.getActivity() != null && this.detail.getActivity() instanceof ListActivity){
            ((ListActivity)this.detail.getActivity()).showTitle(result.getData().getTitle());
        }
    }

    @Override
    public void onError(Throwable error) {
        // Loading is hidden before logging, so the spinner does not stay up after a failure.
        this.detail.hideLoading();

        Log.e("error", error.toString());
    }

    @Override
    public void onStart() {
        // With no network the loading view is never shown.
        if(NetworkUtil.isNetworkAvailable(this.detail.getActivity())) {
            this.detail.showDefaultLoading();
        }
    }
}
