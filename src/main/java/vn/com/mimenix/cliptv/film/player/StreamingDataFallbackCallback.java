/*
 * A reduced stream-response handler for a VideoPlayerFragment, with the same trace and cast
 * handling as StreamingDataCallback. Success parses StreamingData, hands it to any cast session,
 * and starts both normal and sprite playback. Any other code only turns seek thumbnails off.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Handler;

import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.StreamingData;

class StreamingDataFallbackCallback implements HttpRequest.ResponseCallback<VegaObject> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    StreamingDataFallbackCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Init Trace
        fragment.loadTrace = FirebasePerformance.getInstance().newTrace("app/get_streams");
        fragment.loadTrace.start();
    }

    @Override
    public void onFinish(VegaObject response) {
        if (response != null) {
            if (response.getCode() == 0) {
                String jsonStreaming = new Gson().toJson(response.getData());
                fragment.streamingData = new Gson().fromJson(jsonStreaming, StreamingData.class);
                if (fragment.streamingData != null) {

                    // if google cast is connected, send data to Chromecast and close Activity
                    if (fragment.castContext.getSessionManager().getCurrentCastSession() != null) {
                        fragment.castRemoteLoad(fragment.getPlayerPosition(), true);
                        fragment.pausePlayer();
                        new Handler().postDelayed(new FinishActivityRunnable(
                                StreamingDataFallbackCallback.this), 1000);
                    }

                    fragment.castContext.getSessionManager().getCurrentSession();

                    // Loading Player
                    fragment.startStreamPlayback(fragment.streamingData);
                    // Unlike the main callback, sprite playback starts without checking the sprite
                    // URL, and hasSprite is left unchanged.
                    fragment.startStreamPlaybackFromSprite(fragment.streamingData);
                }
            } else {
                // Non-zero codes open no warning screen and show no message; only the thumbnails
                // are turned off.
                fragment.controllerView.setHaveThumb(false);
            }
        }

        // The trace started in onStart stops for every response, null included; onError does not
        // stop it.
        fragment.loadTrace.stop();
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showError();
    }
}
