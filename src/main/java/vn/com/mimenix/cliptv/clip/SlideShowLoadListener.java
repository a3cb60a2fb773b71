/*
 * Handles the slideshow response for the clip grid. With non-empty data it wraps the slides in a
 * channel item and inserts it at the top of the adapter. In every case it then starts channel
 * loading.
 */
package vn.com.mimenix.cliptv.clip;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowLoadListener implements HttpRequest.ResponseCallback<VegaObject<List<SlideShow>>> {
    SlideShowLoadListener(ClipFragment fragment) {
        this.fragment = fragment;
    }

    private final ClipFragment fragment;

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<List<SlideShow>> result) {
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            // Without slides the flag is cleared, so loadedCount counts every adapter item as a
            // channel.
            fragment.hasSlideShow = false;
        } else {
            fragment.hasSlideShow = true;
            Channel channel = new Channel();
            channel.setHomeSlide(result.getData());
            channel.setDisPlayType(Channel.DisplayType.IMAGE_WITH_SLIDE);
            // Index 0 is where the header span rule and the auto-scroll code expect the slideshow.
            fragment.adapter.getItems().add(0, channel.getViewBinder());
        }
        // Channels load only after this insert, so the header stays first.
        fragment.loadChannels();
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        // A failed slideshow is treated like an empty one and channel paging still starts.
        fragment.hasSlideShow = false;
        fragment.loadChannels();
    }
}
