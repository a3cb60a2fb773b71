/*
 * Receives one page of favourite channels and appends it to the TabFavoriteChannel list, clearing
 * the loading flag on both finish and error. Load-more is turned off on an empty page, a short
 * page or any error.
 */
package vn.com.mimenix.cliptv.chanel;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;

class TabFavoriteChannelCallback implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>> {
    final TabFavoriteChannel fragment;

    TabFavoriteChannelCallback(TabFavoriteChannel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> t) {
        fragment.hideLoading();
        fragment.loading = false;
        // An empty page ends paging; if nothing has been loaded yet, the recycler is detached and
        // then given the empty adapter.
        if (t.getData().size() == 0) {
            if (fragment.recyclerView.getAdapter() == null
                    || fragment.recyclerView.getAdapter().getItemCount() <= 1) {
                fragment.recyclerView.setAdapter(null);
            }

            fragment.loading = false;
            if (fragment.adapter.getItemCount() == 0) {
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.recyclerView.disableLoadMore();
        } else {
            if (fragment.adapter.getItemCount() == 0) {
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            List<Channel> channels = t.getData();
            fragment.adapter.addItems(channels);
            // offset becomes the total loaded count. A first full page of 24 gives 24 and keeps
            // load-more on; a next page of 10 gives 34 and turns it off.
            fragment.offset = fragment.adapter.getItemCount();
            // a page shorter than 24 items is the last one
            if (t.getData().size() < 24) {
                fragment.recyclerView.disableLoadMore();
            }

        }
    }

    @Override
    public void onError(Throwable error) {
        fragment.hideLoading();
        fragment.loading = false;
        // The adapter is attached even when empty, so the list is bound after a failed first load.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        fragment.recyclerView.disableLoadMore();
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }
}
