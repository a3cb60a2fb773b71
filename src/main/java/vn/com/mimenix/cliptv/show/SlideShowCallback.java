/*
 * Decides whether a ShowFragment starts in series mode, before its channels are loaded. A
 * non-empty slide list is wrapped in a slide-show channel, inserted at adapter position 0, and
 * turns series mode on. An empty, null or failed response turns series mode off. In every case
 * loadInitialChannels runs next, so channels load only after this decision.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowCallback implements ResponseCallback<VegaObject<List<SlideShow>>> {
    final ShowFragment fragment;

    SlideShowCallback(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<SlideShow>> response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            fragment.isSeriesMode = true;
            // show slideshow first
            Channel slideShowChannel = new Channel();
            slideShowChannel.setHomeSlide(response.getData());
            slideShowChannel.setDisPlayType(Channel.DisplayType.IMAGE_WITH_SLIDE);
            // This item at position 0 is the reason ChannelCallback takes one away from the item
            // count in series mode.
            fragment.adapter.getItems().add(0, slideShowChannel.getViewBinder());
        } else {
            fragment.isSeriesMode = false;
        }
        fragment.loadInitialChannels();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.isSeriesMode = false;
        fragment.loadInitialChannels();
    }

    @Override
    public void onStart() {

    }
}
