/*
 * Click handler for the player's sound and subtitle control. It posts a SOUND_SUB_CLICK ClickEvent
 * on the default EventBus and leaves choosing audio or subtitles to the event's subscribers.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SoundSubClickListener implements View.OnClickListener {
  final VideoControllerView controllerView;

  SoundSubClickListener(VideoControllerView controllerView) {
    this.controllerView = controllerView;
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.SOUND_SUB_CLICK));
  }
}
