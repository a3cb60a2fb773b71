/*
 * Click handler for the player's zoom control. It posts a PLAYER_ZOOM ClickEvent on the default
 * EventBus and leaves the actual zoom change to the event's subscribers.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ZoomClickListener implements View.OnClickListener {
  final VideoControllerView controllerView;

  ZoomClickListener(VideoControllerView controllerView) {
    this.controllerView = controllerView;
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PLAYER_ZOOM));
  }
}
