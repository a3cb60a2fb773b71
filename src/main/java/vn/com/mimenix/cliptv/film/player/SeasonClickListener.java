/*
 * When the player's season button is tapped, records an analytics hit and then posts
 * SEASON_BUTTON_CLICK on the default EventBus.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeasonClickListener implements View.OnClickListener {
    final VideoControllerView controller;

    SeasonClickListener(VideoControllerView vc) {
        this.controller = vc;
    }

    @Override
    public void onClick(View v) {
        // The controller is used only to supply the context for the tracker instance. The event
        // code sent is 45.
        AnalyticsTracker.getInstance(controller.getContext()).trackVodWatch("Click ch\u1ecdn t\u1eadp/list", 45, "No Action");
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.SEASON_BUTTON_CLICK));
    }
}
