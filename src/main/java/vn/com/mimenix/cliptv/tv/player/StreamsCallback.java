/*
 * Handles the stream request for the player. A Firebase performance trace runs from request start
 * to a finished response. A code of 0 parses the stream data and, if the server sent a time
 * window, plays only inside it. Outside the window it either opens the time-limit screen or starts
 * the idle timer. Specific error codes each open their own warning activity and close the player.
 * Any other error code shows the server message as a toast.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.home.DeviceNotAllowedWarningActivity;
import vn.com.mimenix.cliptv.home.PaymentExpiredOrCancelWaringActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.player.OtherIpActivity;
import vn.com.mimenix.cliptv.tv.LiveChannelLimitTimeActivity;

class StreamsCallback implements HttpRequest.ResponseCallback<VegaObject> {

    final LiveTvPlayerFragment fragment;

    StreamsCallback(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The trace is stored on the fragment so onFinish can stop it. onError does not stop it.
        fragment.perfTrace = FirebasePerformance.getInstance().newTrace("app/get_streams");
        fragment.perfTrace.start();
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        if (vegaObject != null) {
            if (vegaObject.getCode() == 0) {
                // The generic data object is serialised back to JSON and parsed as StreamingData,
                // because getData() is not typed here.
                String data = new Gson().toJson(vegaObject.getData());
                fragment.streamingData = new Gson().fromJson(data, StreamingData.class);
                if (fragment.streamingData != null) {
                    // The window check applies only when both start and end are positive.
                    // Otherwise playback starts right away.
                    if (fragment.streamingData.getStreamingTime() != null
                            && fragment.streamingData.getStreamingTime().getStartFrom() > 0
                            && fragment.streamingData.getStreamingTime().getEndFrom() > 0) {
                        // Both bounds are strict. For example, with start 100, end 200 and current
                        // 150, the stream plays.
                        if (fragment.streamingData.getStreamingTime().getStartFrom() < fragment.streamingData.getStreamingTime().getCurrentTime() &&
                                fragment.streamingData.getStreamingTime().getCurrentTime() < fragment.streamingData.getStreamingTime().getEndFrom()) {
                            fragment.playStreamData(fragment.streamingData);
                        } else {
                            // Time left until the window ends. Current 250 gives 200 - 250 = -50,
                            // which opens the limit screen. Current 50 gives 150, and current 200
                            // gives 0; both start the idle timer.
                            fragment.lastPosition = fragment.streamingData.getStreamingTime().getEndFrom() - fragment.streamingData.getStreamingTime().getCurrentTime();
                            if (fragment.lastPosition < 0) {
                                fragment.openTimeLimitScreen();
                            } else {
                                fragment.idleTimer.start();
                            }
                        }
                    } else {
                        fragment.playStreamData(fragment.streamingData);
                    }
                }
            } else if (vegaObject.getCode() == 405 || vegaObject.getCode() == 406) {
                Intent i = new Intent(fragment.getActivity(), PaymentExpiredOrCancelWaringActivity.class);
                Bundle b = new Bundle();
                b.putInt("CODE_ERROR", vegaObject.getCode());
                b.putString("MESSAGE_ERROR", vegaObject.getMessage());
                i.putExtras(b);
                fragment.startActivity(i);
                fragment.getActivity().finish();

            } else {
                if (110 == vegaObject.getCode()) {
                    // For code 110, the raw data is passed on as JSON together with the current
                    // card, so the warning screen receives both.
                    String data = new Gson().toJson(vegaObject.getData());
                    Intent i = new Intent(fragment.getActivity(), DeviceNotAllowedWarningActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("CODE_ERROR", vegaObject.getCode());
                    b.putString("MESSAGE_ERROR", vegaObject.getMessage());
                    b.putSerializable("CARD_OBJECT", fragment.card);
                    b.putString(BundleKeys.data, data);
                    i.putExtras(b);
                    fragment.startActivity(i);
                    fragment.getActivity().finish();
                } else if (407 == vegaObject.getCode()) {
                    Intent i = new Intent(fragment.getActivity(), OtherIpActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("CODE_ERROR", vegaObject.getCode());
                    b.putString("MESSAGE_ERROR", vegaObject.getMessage());
                    i.putExtras(b);
                    fragment.startActivity(i);
                    fragment.getActivity().finish();
                } else if (vegaObject.getCode() == 1002) {
                    Intent i = new Intent(fragment.getActivity(), LiveChannelLimitTimeActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("CODE_ERROR", vegaObject.getCode());
                    b.putString("MESSAGE_ERROR", vegaObject.getMessage());
                    i.putExtras(b);
                    fragment.startActivity(i);
                    fragment.getActivity().finish();
                } else {

                    // Code 403: send the user back to the welcome screen
                    if (vegaObject.getCode() == 403) {
                        Intent i = new Intent(fragment.getActivity(), WelcomeActivity.class);
                        fragment.startActivity(i);
                        fragment.getActivity().finish();
                    }
                    // Show error message
                    fragment.showToast(vegaObject.getMessage());
                }
            }
        }
        // Also runs for a null response, so the trace is stopped after every finished response.
        fragment.perfTrace.stop();
    }

    @Override
    public void onError(Throwable throwable) {
        // The fragment may already be detached when the error arrives; the toast needs the
        // activity's resources.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showToast(fragment.getActivity().getResources().getString(R.string.api_error));
    }
}
