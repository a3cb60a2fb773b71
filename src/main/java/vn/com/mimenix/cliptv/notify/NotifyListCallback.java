/*
 * Applies one page of notifications to NotifiMenuFragment, creating or filling its adapter and
 * updating its hasMore flag and offset for the next load-more request.
 */
package vn.com.mimenix.cliptv.notify;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.Notify;

class NotifyListCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Notify>>> {
    final NotifiMenuFragment fragment;

    NotifyListCallback(NotifiMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ArrayList<Notify>> data) {
        fragment.hideLoading();
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            // With nothing returned, the adapter is removed when there is none or it has at most
            // one row, and paging stops.
            if (fragment.listView.getAdapter() == null || fragment.listView.getAdapter().getItemCount() <= 1) {
                fragment.listView.setAdapter(null);
            }
            fragment.hasMore = false;
            fragment.listView.hideMoreProgress();
            return;
        } else if (data.getData().size() > 0 && data.getData().size() < 6) {
            fragment.listView.hideMoreProgress();
            fragment.hasMore = false;
        }
        List listAll = data.getData();
        if (fragment.adapter == null) {
            fragment.adapter = new ChannelAdapter();
        }
        // Offset 0 marks the first page, so old rows are cleared before adding.
        if (fragment.offset == 0) {
            fragment.adapter.clearItems();
        }
        // The adapter is attached only while empty, so later pages are appended without
        // reattaching it.
        if (fragment.adapter.getItemCount() < 1) {
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.addItems(listAll, true);

        // The offset becomes the total row count, for example 6 + 4 = 10 after two pages.
        fragment.offset = fragment.adapter.getItemCount();
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        fragment.hideLoading();
    }
}
