/*
 * Click handler that first hides the controller's channel logo and then posts SHARE_CLICK on the
 * default EventBus, so subscribers start sharing with the logo already gone.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ShareClickListener implements View.OnClickListener {
    private final VideoControllerView controller;

    ShareClickListener(VideoControllerView videocontrollerview)
    {
        controller = videocontrollerview;
    }

    @Override
    public void onClick(View view)
    {
        controller.setChannelThumbVisible(false);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.SHARE_CLICK));
    }
}
