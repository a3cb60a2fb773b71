/*
 * Logs a watch-again click under one of two analytics events chosen by the controller's
 * recordedVideo flag. In either case it then posts WATCH_AGAIN_CHANNEL_PROGRAM_CLICK on the
 * default EventBus.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class WatchAgainClickListener implements View.OnClickListener {
    final VideoControllerView view;

    WatchAgainClickListener(VideoControllerView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        // this.view is the controller, while the parameter view is the clicked widget.
        if (!this.view.recordedVideo) {
            AnalyticsTracker
                    .getInstance(this.view.getContext())
                    .trackLiveReplayProgram(
                            30,
                            "No Action");
        } else {
            AnalyticsTracker
                    .getInstance(this.view.getContext())
                    .trackReplayOpenProgram(
                            75,
                            "No Action");
        }
        EventBus.getDefault().post(new ClickEvent(
                ClickEvent.ClickEventType.WATCH_AGAIN_CHANNEL_PROGRAM_CLICK));
    }
}
