/*
 * Toggles playback on the PlayerView's controller and updates the shared
 * VideoControllerView.sShowController flag. It then reports the new state as a PLAY_BUTTON_CLICK
 * ClickEvent whose data is true after play and false after pause.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import com.branovex.android.player.PlayerView;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class PlayPauseClickListener implements View.OnClickListener {
  final PlayerView playerView;

  final VideoControllerView controllerView;

  PlayPauseClickListener(VideoControllerView controllerView, PlayerView playerView) {
    this.controllerView = controllerView;
    this.playerView = playerView;
  }

  @Override
  public void onClick(View view) {
    // With no player or no controller the click does nothing, and no event is posted.
    if (this.playerView != null && this.playerView.getPlayerController() != null) {
      if (this.playerView.getPlayerController().isPlaying()) {
        this.playerView.getPlayerController().pause();
        ClickEvent pauseEvent = new ClickEvent(ClickEvent.ClickEventType.PLAY_BUTTON_CLICK);
        pauseEvent.setData(Boolean.valueOf(false));
        // In both branches the static flag is set before the event is posted, so subscribers read
        // the updated value.
        VideoControllerView.sShowController = false;
        EventBus.getDefault().post(pauseEvent);
      } else {
        VideoControllerView.sShowController = true;
        this.playerView.getPlayerController().play();
        ClickEvent playEvent = new ClickEvent(ClickEvent.ClickEventType.PLAY_BUTTON_CLICK);
        playEvent.setData(true);
        EventBus.getDefault().post(playEvent);
      }
    }
  }
}
