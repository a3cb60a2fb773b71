/*
 * Handles the TV-program list response for TvProgramListFragment, setting loading on start and
 * clearing it on finish or error. Non-empty data is passed to showPrograms. An empty or null reply
 * is shown as empty, the ChannelAdapter is emptied, loaded is set and the load-more progress is
 * hidden.
 */
package vn.com.mimenix.cliptv.tv;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.TvProgram;

class TvProgramListCallback implements HttpRequest.ResponseCallback<VegaObject<List<TvProgram>>> {
    final TvProgramListFragment fragment;

    TvProgramListCallback(TvProgramListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    public void onFinish(VegaObject<List<TvProgram>> object) {
        fragment.loading = false;
        // A null object, null data and an empty list all go to the empty branch; the cast below
        // requires the recycler's adapter to be a ChannelAdapter.
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            fragment.showPrograms(object.getData());
        } else {
            fragment.showPrograms(new ArrayList<>());
                // showPrograms keeps the previous list on an empty one, so the adapter is emptied
                // here and a day without programmes shows none. It is kept for the next load.
                if (fragment.mRecycler.getAdapter() != null) {
                    ((ChannelAdapter) fragment.mRecycler.getAdapter()).clear();
            }
            fragment.loaded = true;
            fragment.mRecycler.hideMoreProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the empty reply, the error path does not clear the adapter; it shows a toast and
        // prints the stack trace before the shared empty-state steps.
        fragment.showToast(fragment.getString(R.string.api_error));
        e.printStackTrace();
        fragment.showPrograms(new ArrayList<>());
        fragment.loaded = true;
        fragment.loading = false;
        fragment.mRecycler.hideMoreProgress();
    }
}
