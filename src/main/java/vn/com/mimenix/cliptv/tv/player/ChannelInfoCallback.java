/*
 * Handles a channel-info response by replacing the fragment's channel and refreshing the favourite
 * icon. Start and error callbacks do nothing, so a failed request leaves the current channel and
 * icon unchanged.
 */
package vn.com.mimenix.cliptv.tv.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Channel;

class ChannelInfoCallback implements HttpRequest.ResponseCallback<VegaObject<Channel>> {

    final LiveTvPlayerFragment fragment;

    ChannelInfoCallback(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Channel> vegaObject) {
        // Both the response and its data must be non-null, so an empty response never clears the
        // fragment's current channel.
        if (vegaObject != null && vegaObject.getData() != null) {
            fragment.channel = vegaObject.getData();
            if (fragment.channel != null) {
                fragment.controllerView.setFavouriteIcon(fragment.channel.is_favorite());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
