/*
 * Drives seeking from the player's progress bar. Starting a drag sets the controller's seeking
 * flag and shows the thumbnail preview when thumbnails exist. During a drag, each progress change
 * records lastPosition, moves the preview over the bar thumb, loads the thumbnail for the matching
 * VTT cue and posts HIDE_PLAYER_CONTROL_BAR. Releasing clears the flag, hides the preview, seeks
 * the player to lastPosition scaled to the duration and posts PLAYER_PROGRESSBAR_SEEK.
 */
package vn.com.mimenix.cliptv.film.player;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.branovex.android.player.PlayerView;
import com.vega.webvttparser.SubVtt;
import com.vega.webvttparser.ThumbnailVttHelper;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
  final PlayerView playerView;

  final VideoControllerView controllerView;

  SeekBarChangeListener(VideoControllerView controllerView, PlayerView playerView) {
    this.controllerView = controllerView;
    this.playerView = playerView;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Recorded on every change, outside drags too, so onStopTrackingTouch always seeks to the
    // latest value.
    this.controllerView.lastPosition = (long) progress;
    if (this.controllerView.haveThumb && this.controllerView.seeking) {
      // Keep the preview thumbnail centred above the seek bar thumb.
      int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
      // Example: width 1000, padding 20 on each side, progress 250 of 1000 and preview width 200
      // give 20 + 960*250/1000 - 100 = 160.
      int thumbX = seekBar.getPaddingLeft() + trackWidth * seekBar.getProgress() / seekBar.getMax() - this.controllerView.thumbWrapper.getWidth() / 2;
      // Adding the bar's own x puts the position in the parent's coordinates.
      this.controllerView.thumbWrapper.setX(thumbX + seekBar.getX());
      long durationSeconds = this.playerView != null && this.playerView.getPlayerController() != null ? this.playerView.getPlayerController().getContentDuration() / 1000000L : 0L;
      long max = (long) this.controllerView.progressBar.getMax();
      if (this.playerView != null && this.playerView.getPlayerController() != null) {
        // Example: progress 250 of max 1000 with a 120-second duration gives 30 seconds for the
        // cue lookup.
        long seekSeconds = (long) progress * durationSeconds / max;
        SubVtt cue = ThumbnailVttHelper.findCue(seekSeconds, PlaybackState.getInstance().getSubtitles());
        // With no cue for that time the preview stays as it is, and the HIDE_PLAYER_CONTROL_BAR
        // post is skipped.
        if (cue == null) {
          return;
        }

        // Compared by reference; when the cue is the object held in controllerView.subtitles,
        // nothing reloads and the hide event is not posted.
        if (this.controllerView.subtitles == cue) {
          return;
        }

        Bitmap thumbnail = ThumbnailVttHelper.loadThumbnail(this.controllerView.getContext(), seekSeconds, PlaybackState.getInstance().getSubtitles());
        // When no bitmap loads, the preview is hidden rather than left showing an older image.
        if (thumbnail != null) {
          this.controllerView.thumbImage.setImageBitmap(thumbnail);
          this.controllerView.thumbWrapper.setVisibility(View.VISIBLE);
          // Strips a ".000" suffix before formatting, so "00:01:30.000" becomes "00:01:30".
          String startTime = cue.getStartTime().replace(".000", "");
          this.controllerView.thumbText.setText(this.controllerView.formatTime(startTime));
        } else {
          this.controllerView.thumbWrapper.setVisibility(View.GONE);
        }
      }
      // Also reached when there is no player, so the control bar is hidden during any drag with
      // thumbnails enabled.
      EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.HIDE_PLAYER_CONTROL_BAR));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // ProgressUpdateRunnable checks this flag and stops moving the bar while it is set.
    this.controllerView.seeking = true;
    if (this.controllerView.haveThumb) {
      this.controllerView.thumbWrapper.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    this.controllerView.seeking = false;
    this.controllerView.thumbWrapper.setVisibility(View.GONE);
    // With no player or no controller the duration is 0, and both the seek and the event below are
    // skipped.
    long duration = this.playerView != null && this.playerView.getPlayerController() != null ? this.playerView.getPlayerController().getContentDuration() : 0L;
    long max = (long) this.controllerView.progressBar.getMax();
    if (this.playerView != null && this.playerView.getPlayerController() != null) {
      // Uses the unscaled duration, unlike the preview: lastPosition 500 of max 1000 seeks to half
      // the duration.
      long position = this.controllerView.lastPosition * duration / max;
      this.playerView.getPlayerController().seekTo(position);
      // Posted after seekTo returns, so subscribers run once the seek has been requested.
      EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.PLAYER_PROGRESSBAR_SEEK));
    }
  }
}
