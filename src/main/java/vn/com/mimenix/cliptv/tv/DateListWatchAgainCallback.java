/*
 * Handles the date-list response for DateListWatchAgainFragment: the loading flag brackets the
 * request, and a non-empty list is both shown and kept in the fragment's dates field. Empty, null
 * or failed responses show an empty list, set loaded and hide the load-more progress.
 */
package vn.com.mimenix.cliptv.tv;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;

class DateListWatchAgainCallback implements HttpRequest.ResponseCallback<VegaObject<List<Long>>> {
    final DateListWatchAgainFragment fragment;

    DateListWatchAgainCallback(DateListWatchAgainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    public void onFinish(VegaObject<List<Long>> object) {
        fragment.loading = false;
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            fragment.showDates(object.getData());
            // dates is replaced only on a non-empty result, so after an empty or failed reply it
            // still holds whatever list it had before.
            fragment.dates = object.getData();
        } else {
            fragment.showDates(new ArrayList<>());
            fragment.loaded = true;
            fragment.mRecycler.hideMoreProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showDates(new ArrayList<>());
        fragment.loaded = true;
        fragment.loading = false;
        fragment.mRecycler.hideMoreProgress();
    }
}
