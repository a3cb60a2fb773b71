package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.DataLog;

/**
 * Resets the player log when the request finishes.
 */
class DataLogCallback implements HttpRequest.ResponseCallback<VegaObject> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    DataLogCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // nothing to do here
    }

    /**
     * The reset happens on every finish, whatever the response holds. On error the counters keep
     * accumulating.
     */
    @Override
    public void onFinish(VegaObject response) {
        // reset log
        fragment.playerLog = new DataLog();
    }

    @Override
    public void onError(Throwable e) {
        // nothing to do here
    }
}
