/*
 * Click handler for the player's quality control. It posts a QUALITY_BUTTON_CLICK ClickEvent on
 * the default EventBus and leaves any quality change to the event's subscribers.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class QualityClickListener implements View.OnClickListener {
  final VideoControllerView controllerView;

  QualityClickListener(VideoControllerView controllerView) {
    this.controllerView = controllerView;
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.QUALITY_BUTTON_CLICK));
  }
}
