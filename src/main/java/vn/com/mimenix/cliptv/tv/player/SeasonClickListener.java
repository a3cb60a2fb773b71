/*
 * Click handler that posts SEASON_BUTTON_CLICK on the default EventBus when tapped, leaving any
 * season listing or switching to subscribers of that event.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SeasonClickListener implements View.OnClickListener {
    private final VideoControllerView controller;

    SeasonClickListener(VideoControllerView videocontrollerview)
    {
        controller = videocontrollerview;
    }

    @Override
    public void onClick(View view)
    {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.SEASON_BUTTON_CLICK));
    }
}
