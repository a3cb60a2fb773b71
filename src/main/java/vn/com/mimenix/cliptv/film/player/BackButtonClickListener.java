/*
 * Turns a tap on the player's back button into a BACK_CLICK_PLAYER ClickEvent posted on the
 * default EventBus. The stored controller is never read.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class BackButtonClickListener implements View.OnClickListener {
    final VideoControllerView controller;

    BackButtonClickListener(VideoControllerView vc) {
        this.controller = vc;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK_PLAYER));
    }
}
