/*
 * Tablet counterpart of the favourite-channel response handler, serving
 * FavouriteChannelFragmentTablet; the loading flag is set on start and cleared on finish or error.
 * Non-empty data is shown and followed by a SHOW_RELATE_CHANNEL event. Otherwise an empty list is
 * shown, loaded is set and the load-more progress is hidden.
 */
package vn.com.mimenix.cliptv.tv;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.Channel;

class FavouriteChannelTabletCallback implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>> {

    final FavouriteChannelFragmentTablet fragment;

    /**
     * When 0, empty or failed loads also post HIDE_RELATE_CHANNEL; for example, a caller passing 1
     * gets no hide event after an empty reply.
     */
    final int hideRelateWhenEmpty;

    FavouriteChannelTabletCallback(FavouriteChannelFragmentTablet fragment, int hideRelateWhenEmpty) {
        this.fragment = fragment;
        this.hideRelateWhenEmpty = hideRelateWhenEmpty;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> object) {
        fragment.loading = false;
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            fragment.showChannels(object.getData());
            fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SHOW_RELATE_CHANNEL));
        } else {
            fragment.showChannels(new ArrayList<>());
            fragment.loaded = true;
            fragment.mRecycler.hideMoreProgress();
            if (hideRelateWhenEmpty == 0) {
                fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.HIDE_RELATE_CHANNEL));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors get a toast plus the same empty-state handling as an empty reply, including the
        // check on hideRelateWhenEmpty.
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showChannels(new ArrayList<>());
        fragment.loaded = true;
        fragment.loading = false;
        fragment.mRecycler.hideMoreProgress();
        if (hideRelateWhenEmpty == 0) {
            fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.HIDE_RELATE_CHANNEL));
        }
    }
}
