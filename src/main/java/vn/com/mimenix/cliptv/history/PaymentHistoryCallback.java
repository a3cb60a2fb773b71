/*
 * Handles each page response for PaymentHistoryFragment, writing straight into its adapter,
 * pageOffset and hasMore fields. A null or empty response ends paging and, on the first page,
 * installs a fresh empty adapter. A non-empty page is appended, with the adapter created if
 * missing and cleared for the first page. A page of fewer than six rows also ends paging, so no
 * extra empty request follows.
 */
package vn.com.mimenix.cliptv.history;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.model.PaymentTransaction;

class PaymentHistoryCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<PaymentTransaction>>> {
    final PaymentHistoryFragment fragment;

    PaymentHistoryCallback(PaymentHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ArrayList<PaymentTransaction>> result) {
        fragment.hideLoading();
        if (result.getData() == null || result.getData().size() == 0) {
            // An empty first page shows an empty list; an empty later page keeps what is loaded
            if (fragment.pageOffset == 0) {
                fragment.adapter = new ChannelAdapter();
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.listView.hideMoreProgress();
            }
            fragment.hasMore = false;
        } else {
            // A page shorter than the page size is the last one
            if (result.getData().size() < 6) {
                fragment.listView.hideMoreProgress();
                fragment.hasMore = false;
            }
            List adapterResult = result.getData();
            if (fragment.adapter == null) {
                fragment.adapter = new ChannelAdapter();
            }
            if (fragment.pageOffset == 0) {
                fragment.adapter.clear();
            }
            // Attaches the adapter only while it is empty, which means on the first fill.
            if (fragment.adapter.getItemCount() < 1) {
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(adapterResult, true);
            // The offset becomes the total count: 6 after a first full page, then 10 after a
            // further 4-row page.
            fragment.pageOffset = fragment.adapter.getItemCount();
        }
    }

    @Override
    public void onError(Throwable ex) {
        ex.printStackTrace();
        fragment.hideLoading();
    }
}
