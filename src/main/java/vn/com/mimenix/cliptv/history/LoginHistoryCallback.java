/*
 * Handles each page response for LoginHistoryFragment, writing straight into the fragment's
 * adapter, pageOffset and hasMore fields. A null or empty page stops paging. Otherwise the items
 * are appended, with the adapter created if missing and cleared for the first page, and pageOffset
 * becomes the new item count.
 */
package vn.com.mimenix.cliptv.history;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.model.LoginHistory;

class LoginHistoryCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<LoginHistory>>> {
    final LoginHistoryFragment fragment;

    LoginHistoryCallback(LoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ArrayList<LoginHistory>> result) {
        fragment.hideLoading();
        // Only an empty page ends paging here, so a short last page still leads to one more
        // request, which comes back empty.
        if (result.getData() == null || result.getData().size() == 0) {
            fragment.hasMore = false;
            fragment.listView.hideMoreProgress();
        } else {
            List adapterResult = result.getData();
            if (fragment.adapter == null) {
                fragment.adapter = new ChannelAdapter();
            }
            if (fragment.pageOffset == 0) {
                fragment.adapter.clear();
            }
            // True only when nothing is shown yet, such as after the first-page clear, so the
            // adapter is attached once rather than on every page.
            if (fragment.adapter.getItemCount() < 1) {
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(adapterResult, true);
            // For example, with 6 rows loaded and 4 more arriving, the next request starts at
            // offset 10.
            fragment.pageOffset = fragment.adapter.getItemCount();
        }
    }

    @Override
    public void onError(Throwable ex) {
        ex.printStackTrace();
        fragment.hideLoading();
    }
}
