/*
 * Handles a page of watch-again programmes for ChanelFragment. It appends them to the fragment's
 * adapter, advances offset and clears hasMore on short or empty pages. Loading is shown on start
 * and hidden on finish or error.
 */
package vn.com.mimenix.cliptv.chanel;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.model.TvProgram;

class WatchAgainCallback implements ResponseCallback<VegaObject<List<TvProgram>>> {

    final ChanelFragment fragment;

    WatchAgainCallback(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<TvProgram>> programVegaObject) {
        fragment.hideLoading();

        // A null or empty page ends paging and shows a fresh empty adapter only when nothing has
        // been loaded yet.
        if (programVegaObject.getData() == null || programVegaObject.getData().size() == 0) {
            fragment.hasMore = false;

            // Unlike the other ChanelFragment callbacks, this one adds no spacing decoration and
            // never hides the load-more progress.
            if (fragment.adapter.getItemCount() == 0) {
                fragment.adapter = new ChannelAdapter();
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
        } else {
            List<TvProgram> result = programVegaObject.getData();
            if (fragment.adapter.getItemCount() == 0) {
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(result);
            // offset becomes the item count, for example 24 after one full page, which is the
            // start for the next tvWatchAgain request.
            fragment.offset = fragment.adapter.getItemCount();
            if (programVegaObject.getData().size() < 24) {
                fragment.hasMore = false;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // hasMore is left unchanged on error, so a later load-more retries.
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }
}
