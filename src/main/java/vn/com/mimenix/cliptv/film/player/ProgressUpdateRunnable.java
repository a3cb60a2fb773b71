package vn.com.mimenix.cliptv.film.player;

import com.branovex.a.g_2;
import com.branovex.android.player.PlayerView;

/**
 * Pushes one position snapshot to the seek bar and the time labels.
 */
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
    // The non-zero check guards the divisions below.
    if (playerView != null && playerView.getPlayerController().n() != 0L) {
      long progress = listener.playerView.getPlayerController().A() * (long) listener.videoController.mediaController.getMax() / listener.playerView.getPlayerController().n();
      // A negative result resets the bar's max to 1000 and recomputes on that scale.
      if (progress < 0L) {
        listener.videoController.mediaController.setMax(1000);
        progress = listener.playerView.getPlayerController().A() * (long) listener.videoController.mediaController.getMax() / listener.playerView.getPlayerController().n();
      }

      // Skipped during a drag so the user's thumb is not pulled back.
      if (!listener.videoController.tracking) {
        listener.videoController.mediaController.setProgress((int) progress);
      }

      listener.videoController.timeCurrent.setText(g_2.a((int) this.position, false));
      listener.videoController.timeTotal.setText(g_2.c((int) duration));
    }

  }
}
