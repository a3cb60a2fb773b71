/*
 * Runnable that writes one progress snapshot into the VideoControllerView. It scales the player's
 * current position to the progress bar's range and leaves the bar alone while the user is seeking.
 * It then sets the current and total time labels from the seconds captured when it was created.
 */
package vn.com.mimenix.cliptv.film.player;

import com.branovex.utils.TimeFormatter;
import com.branovex.android.player.PlayerView;

class ProgressUpdateRunnable implements Runnable {
  final long position;

  final long duration;

  final PlayerProgressListener listener;

  ProgressUpdateRunnable(PlayerProgressListener listener, long position, long duration) {
    this.listener = listener;
    this.position = position;
    this.duration = duration;
  }

  @Override
  public void run() {
    PlayerView playerView = listener.playerView;
    // A zero duration skips the whole update, which also keeps the division below from dividing by
    // zero.
    if (playerView != null && playerView.getPlayerController().getContentDuration() != 0L) {
      // Example: position 30,000,000 of duration 120,000,000 with max 1000 gives 250.
      long progress = listener.playerView.getPlayerController().getContentPosition() * (long) listener.videoController.progressBar.getMax() / listener.playerView.getPlayerController().getContentDuration();
      // A negative result resets the bar's max to 1000 and recomputes with it.
      if (progress < 0L) {
        listener.videoController.progressBar.setMax(1000);
        progress = listener.playerView.getPlayerController().getContentPosition() * (long) listener.videoController.progressBar.getMax() / listener.playerView.getPlayerController().getContentDuration();
      }

      // While the user drags the bar, the thumb is not moved, so playback does not pull it away
      // from the finger.
      if (!listener.videoController.seeking) {
        listener.videoController.progressBar.setProgress((int) progress);
      }

      listener.videoController.timeCurrent.setText(TimeFormatter.format((int) this.position, false));
      listener.videoController.timeTotal.setText(TimeFormatter.formatDuration((int) duration));
    }

  }
}
