/*
 * A click listener that posts a SHARE_CLICK ClickEvent on the default EventBus; onClick never
 * reads the stored controller.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ShareClickListener implements View.OnClickListener {
  final VideoControllerView videoController;

  ShareClickListener(VideoControllerView videoController) {
    this.videoController = videoController;
  }

  @Override
  public void onClick(View v) {
    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.SHARE_CLICK));
  }
}
