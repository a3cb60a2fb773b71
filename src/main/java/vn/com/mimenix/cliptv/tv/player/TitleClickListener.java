/*
 * Click handler for the title text that posts the same BACK_CLICK event as the back button, so to
 * subscribers tapping the name acts like pressing back.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class TitleClickListener implements View.OnClickListener {
    private final VideoControllerView controller;

    TitleClickListener(VideoControllerView videocontrollerview)
    {
        controller = videocontrollerview;
    }

    @Override
    public void onClick(View view)
    {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
