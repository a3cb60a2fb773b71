/*
 * Handles the stream-request response for a VideoPlayerFragment and times each request with a
 * Firebase Performance trace. A success code converts the payload to StreamingData, hands it to
 * any connected cast session and starts local playback, with sprite thumbnails when a sprite URL
 * exists. Payment, device and IP error codes open their own warning screens and finish the
 * activity. Code 403 returns to the welcome screen, and any other code or a network error shows a
 * message.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.DeviceNotAllowedWarningActivity;
import vn.com.mimenix.cliptv.home.PaymentExpiredOrCancelWaringActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.player.OtherIpActivity;

/**
 * Streaming data callback
 * -> onStart: start the load trace
 * -> onFinish:
 * - code = 0:
 * - + google cast connected ? send data to Chromecast and close the activity
 * - + init player with streaming data
 * - code = 405 / 406 ? (payment expired or cancelled)
 * - code = 110 ? (device not allowed)
 * - code = 407 ? (other ip)
 * - code = 403 ? login again, then show toast message
 * - other code? show toast message
 * - onError -> show error message
 */
class StreamingDataCallback implements HttpRequest.ResponseCallback<VegaObject> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    StreamingDataCallback(VideoPlayerFragment fragment) {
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
                // Gson serializes the untyped data and parses it back into StreamingData, because
                // the response is declared without a data type.
                String jsonStreaming = new Gson().toJson(response.getData());
                fragment.streamingData = new Gson().fromJson(jsonStreaming, StreamingData.class);
                if (fragment.streamingData != null) {

                    // if google cast is connected, send data to Chromecast and close Activity
                    if (fragment.castContext.getSessionManager().getCurrentCastSession() != null) {
                        fragment.castRemoteLoad(fragment.getPlayerPosition(), true);
                        fragment.pausePlayer();
                        new Handler().postDelayed(new FinishActivityIfAddedRunnable(
                                StreamingDataCallback.this), 1000);
                    }

                    fragment.castContext.getSessionManager().getCurrentSession();

                    // Loading Player
                    fragment.startStreamPlayback(fragment.streamingData);
                    // A non-empty sprite URL turns on seek thumbnails. A null or empty URL turns
                    // them off and skips the sprite setup.
                    if (fragment.streamingData.getUrl_sprite() != null && fragment.streamingData.
                            getUrl_sprite().length() > 0) {
                        fragment.hasSprite = true;
                        fragment.controllerView.setHaveThumb(true);
                        fragment.startStreamPlaybackFromSprite(fragment.streamingData);
                    } else {
                        fragment.hasSprite = false;
                        fragment.controllerView.setHaveThumb(false);
                    }
                }
            } else if (response.getCode() == 405 || response.getCode() == 406) {
                // PaymentExpiredOrCancelWaringActivity
                Intent intent = new Intent(fragment.getActivity(),
                        PaymentExpiredOrCancelWaringActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("CODE_ERROR", response.getCode());
                extras.putString("MESSAGE_ERROR", response.getMessage());
                intent.putExtras(extras);
                // When ClipApplication.account is null, the payment screen does not open and the
                // activity does not finish.
                if (ClipApplication.account != null) {
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }

            } else if (110 == response.getCode()) {
                // Code 110 sends the raw data as JSON, the current card, and the code and message
                // to the device warning screen.
                String jsonStreaming = new Gson().toJson(response.getData());
                Intent intent = new Intent(fragment.getActivity(),
                        DeviceNotAllowedWarningActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("CODE_ERROR", response.getCode());
                extras.putString("MESSAGE_ERROR", response.getMessage());
                extras.putSerializable("CARD_OBJECT", fragment.card);
                extras.putString(BundleKeys.data, jsonStreaming);
                intent.putExtras(extras);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else if (407 == response.getCode()) {
                // other ip
                Intent intent = new Intent(fragment.getActivity(), OtherIpActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("CODE_ERROR", response.getCode());
                extras.putString("MESSAGE_ERROR", response.getMessage());
                intent.putExtras(extras);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else {
                // Code 403 opens the welcome screen and finishes, then still shows the response
                // message. Any other unmatched code only shows the message.
                if (response.getCode() == 403) {
                    // relaunch auth activity
                    Intent relaunchLoginActivity = new Intent(fragment.getActivity(),
                            WelcomeActivity.class);
                    fragment.startActivity(relaunchLoginActivity);
                    fragment.getActivity().finish();
                }
                fragment.showToast(response.getMessage());
            }
        }

        // Runs for every response, null included, so each trace started in onStart is stopped.
        fragment.loadTrace.stop();
    }

    @Override
    public void onError(Throwable e) {
        // Errors show the generic API message and the fragment's error state.
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.showError();
    }
}
