/*
 * Handles a TV-program list response for TvProgramListCalendarChannelFagment. Data goes to
 * showPrograms. An empty or null reply may detach the adapter, sets loaded, hides the load-more
 * progress and posts HIDDEN_ALL. An error shows a toast and an empty list, then hides the loading
 * indicator.
 */
package vn.com.mimenix.cliptv.tv;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.TvProgram;

class TvProgramListCalendarCallback implements HttpRequest.ResponseCallback<VegaObject<List<TvProgram>>> {
    final TvProgramListCalendarChannelFagment fragment;

    TvProgramListCalendarCallback(TvProgramListCalendarChannelFagment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    public void onFinish(VegaObject<List<TvProgram>> object) {
        fragment.loading = false;
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            fragment.showPrograms(object.getData());
        } else {
            // The adapter is removed only when there is none or it holds at most one item; for
            // example, an adapter with 1 item is dropped but one with 5 is kept.
            if (fragment.mRecycler.getAdapter() == null || fragment.mRecycler.getAdapter().getItemCount() <= 1) {
                fragment.mRecycler.setAdapter(null);
            }
            fragment.showPrograms(new ArrayList<>());
            fragment.loaded = true;
            fragment.mRecycler.hideMoreProgress();

            // HIDDEN_ALL is posted only on an empty result; the error path below does not post it
            // and calls hideLoading instead.
            fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.HIDDEN_ALL));
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(fragment.getString(R.string.api_error));
        e.printStackTrace();
        fragment.showPrograms(new ArrayList<>());
        fragment.loaded = true;
        fragment.loading = false;
        fragment.mRecycler.hideMoreProgress();
        fragment.hideLoading();
    }
}
