/*
 * Click handler that posts FAVOURITE_BUTTON_CLICK on the default EventBus and changes no state
 * itself, so any change to the favourite is left to the event's subscribers.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class FavouriteClickListener implements View.OnClickListener {
    private final VideoControllerView controller;

    FavouriteClickListener(VideoControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View view)
    {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.FAVOURITE_BUTTON_CLICK));
    }
}
