/*
 * Turns a click on the player's back control into a BACK_CLICK_PLAYER ClickEvent posted on the
 * default EventBus.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class BackClickListener implements View.OnClickListener {
  final VideoControllerView controllerView;

  BackClickListener(VideoControllerView controllerView) {
    this.controllerView = controllerView;
  }

  @Override
  public void onClick(View view) {
    // The listener does no navigation itself; whatever subscriber is registered for ClickEvent
    // decides what going back means.
    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK_PLAYER));
  }
}
