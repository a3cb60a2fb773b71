/*
 * Feeds the result of a date-list request into DateListFragment, setting its loading flag on start
 * and clearing it on finish or error. Every path hands showDates a list, never null. An empty,
 * missing or failed response shows an empty list, marks the fragment loaded and hides the
 * load-more progress.
 */
package vn.com.mimenix.cliptv.tv;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;

class DateListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Long>>> {

    final DateListFragment fragment;

    DateListCallback(DateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    public void onFinish(VegaObject<List<Long>> object) {
        fragment.loading = false;
        // A null object, null data and a zero-size list all take the else branch, so showDates
        // gets real dates only here.
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            fragment.showDates(object.getData());
        } else {
            fragment.showDates(new ArrayList<>());
            fragment.loaded = true;
            fragment.mRecycler.hideMoreProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error path shows a toast, then repeats the empty-reply steps.
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showDates(new ArrayList<>());
        fragment.loaded = true;
        fragment.loading = false;
        fragment.mRecycler.hideMoreProgress();
    }
}
