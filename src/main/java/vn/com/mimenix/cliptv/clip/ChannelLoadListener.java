/*
 * Receives one page of channels for the clip grid. It appends the page to the adapter, moves the
 * fragment's offset forward, and ends paging when the server returns a short or empty page.
 */
package vn.com.mimenix.cliptv.clip;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;

class ChannelLoadListener implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>> {
    ChannelLoadListener(ClipFragment fragment) {
        this.fragment = fragment;
    }

    private final ClipFragment fragment;

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> result) {

        // A missing or empty page ends paging, so the list stops asking for more.
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            fragment.recyclerView.setNoMoreItems();
        } else {

            List<Channel> channels = result.getData();
            // After appending, the offset is derived from the adapter size. For example, with a
            // slideshow header and 48 channels the adapter holds 49 items, so loadedCount becomes
            // 48.
            fragment.adapter.addItems(channels);
            // The slideshow header does not count as a loaded channel
            fragment.loadedCount = fragment.hasSlideShow ? fragment.adapter.getItemCount() - 1 : fragment.adapter.getItemCount();
            // 24 is the page size requested in loadChannels. A page of 10 ends paging, while a
            // full page of 24 keeps it open.
            if (result.getData().size() < 24) {
                fragment.recyclerView.setNoMoreItems();
            }

        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        // Only the loading indicator is hidden; loadedCount is unchanged, so the next more-request
        // asks for the same offset again.
        fragment.hideLoading();

    }
}
