/*
 * Playback listener that reads the content position and duration on each position change. When the
 * position reaches the clip's suggested end time, it posts SHOW_SUGGEST_FILM_CONTINUE. It also
 * queues a ProgressUpdateRunnable to refresh the controller's progress bar and time labels.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Handler;

import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlaybackEventAdapter;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;

class PlayerProgressListener extends PlaybackEventAdapter {
  final PlayerView playerView;

  final VideoControllerView videoController;

  PlayerProgressListener(VideoControllerView videoController, PlayerView playerView) {
    this.videoController = videoController;
    this.playerView = playerView;
  }

  @Override
  public void onPositionChanged(long position) {
    if (this.playerView != null && this.playerView.getPlayerController() != null) {
      // Integer division by 1,000,000 truncates to whole seconds; for example, 90,500,000 gives
      // 90.
      long positionSeconds = this.playerView.getPlayerController().getContentPosition() / 1000000L;
      long durationSeconds = this.playerView.getPlayerController().getContentDuration() / 1000000L;
      // A suggested end time of 0 or less disables the check, and the match is on whole seconds.
      if (this.videoController.clip != null && this.videoController.clip.getSuggest_end_time() > 0L && positionSeconds == this.videoController.clip.getSuggest_end_time()) {
        EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SHOW_SUGGEST_FILM_CONTINUE));
      }

      // The Handler binds to the calling thread's looper, so the update runs after this callback
      // returns.
      Handler handler = new Handler();
      handler.post(new ProgressUpdateRunnable(this, positionSeconds, durationSeconds));
    }

  }
}
