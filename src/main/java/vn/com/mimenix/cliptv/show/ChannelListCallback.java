/*
 * Handles the server's reply to a channel-page request for a ShowFragment and writes into that
 * fragment's shared state. Each reply adds its channels to the adapter, updates the next page
 * offset and decides whether infinite scrolling stays on. A page that is empty or holds fewer than
 * 24 items ends load-more.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.LinearLayoutManager;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

class ChannelListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>>{
    final ShowFragment fragment;

    ChannelListCallback(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> result) {
        // An empty or missing list means the previous page was the last one.
        if (result.getData() == null || result.getData().size() == 0) {
            //load more is gone
            fragment.recyclerView.disableLoadMore();
        } else {
            fragment.recyclerView.getRecyclerView().setScrollBarSize(0);
            // Only portrait-thumbnail fragments override the display type that each channel
            // arrived with.
            if (fragment.displayType == Channel.DisplayType.THUMB_PORTRAIT) {
                for (Channel channel : result.getData()) {
                    channel.setDisPlayType(fragment.displayType);
                }
            }
            for (Channel channel : result.getData()) {
                channel.setMenuId(fragment.menuId);
                if (channel.getType() == Type.COLLECTION) {
                    // isLoading is used here as a one-time guard, so only the first COLLECTION
                    // channel swaps in a LinearLayoutManager.
                    if (!fragment.isLoading) {
                        fragment.isLoading = true;
                        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    }
                }
            }
            List<Channel> arrayList = result.getData();
            fragment.adapter.addData(arrayList);
            // The offset is the total item count, minus one in series mode. For example, 24 items
            // with series mode on gives page 23.
            fragment.page = fragment.isSeriesMode ? fragment.adapter.getItemCount() - 1 : fragment.adapter.getItemCount();

            // A short page is the final one. For example, 24 items keeps load-more on, while 10
            // turns it off.
            if (result.getData().size() < 24) {
                //load more is gone
                fragment.recyclerView.disableLoadMore();
            }
        }
    }

    @Override
    public void onError(Throwable err) {
        err.printStackTrace();
        // Only the loading indicator is hidden here; load-more is left as it was.
        fragment.hideLoading();
    }
}
