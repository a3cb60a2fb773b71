package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

/**
 * For requests whose outcome the player does not act on. Start, result and error are all
 * discarded.
 */
class IgnoreResultCallback implements HttpRequest.ResponseCallback<VegaObject> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    IgnoreResultCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // nothing to do here
    }

    @Override
    public void onFinish(VegaObject response) {
        // nothing to do here
    }

    @Override
    public void onError(Throwable e) {
        // nothing to do here
    }
}
