/*
 * Click handler that posts a BACK_CLICK ClickEvent on the default EventBus when its view is
 * tapped, so subscribers decide what going back does.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class BackClickListener implements View.OnClickListener {
    private final VideoControllerView controller;

    BackClickListener(VideoControllerView videocontrollerview)
    {
        controller = videocontrollerview;
    }

    @Override
    public void onClick(View view)
    {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
