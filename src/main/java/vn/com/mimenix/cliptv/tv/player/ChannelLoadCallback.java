/*
 * Handles the response for loading the channel at a given index. It stores the channel on the
 * fragment and sets up the controller: extra buttons, watch-again, favourite icon, title and
 * thumbnail. It then starts loading that channel's live stream. On a network error it asks the
 * fragment to load the same index again.
 */
package vn.com.mimenix.cliptv.tv.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

class ChannelLoadCallback implements HttpRequest.ResponseCallback<VegaObject<Channel>> {

    final LiveTvPlayerFragment fragment;
    final int index;

    ChannelLoadCallback(LiveTvPlayerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Channel> vegaObject) {
        if (vegaObject != null) {
            // This runs whenever the response is non-null, so a response with no data sets the
            // fragment's channel to null and skips all the setup below.
            fragment.channel = vegaObject.getData();
            if (fragment.channel != null) {
                // An owner id of 3 hides the extra buttons; nothing here makes them visible again
                // for other owners.
                if (fragment.channel.getOwner_id() == 3) {
                    fragment.controllerView.setExtraButtonsVisible(false);
                }
                if (fragment.channel.getIs_recorded() == 1) {
                    fragment.controllerView.setWatchAgainVisible(true);
                } else {
                    fragment.controllerView.setWatchAgainVisible(false);
                }
                fragment.controllerView.setRecordedMode(false);
                fragment.controllerView.setFavouriteIcon(fragment.channel.is_favorite());
                fragment.loadStream(fragment.channel.getId(), Type.LIVE_CHANNEL);
                fragment.titleText.setText(fragment.channel.getTitle());
                // The thumbnail must be non-null for isEmpty(); an empty string keeps whatever
                // thumbnail the controller already shows.
                if (!fragment.channel.getThumb().isEmpty()) {
                    fragment.controllerView.setThumbChannel(fragment.channel.getThumb());
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Retries with the same index. Each failure triggers another load, with no retry count
        // kept here.
        fragment.loadChannel(index);
    }
}
