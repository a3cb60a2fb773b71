/*
 * Drives seeking from the controller's seek bar and shares state with VideoControllerView through
 * its package fields. Starting a drag sets isTracking and clears trackingIdle, which stops
 * PreviewUpdateRunnable from moving the bar. While the bar moves, each change records
 * seekProgress; during a drag with thumbnails enabled, it also places and fills the preview
 * thumbnail from the VTT cues in PlaybackState. Releasing the bar restores both flags, hides the
 * preview and seeks the player.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.branovex.android.player.PlayerView;
import com.vega.webvttparser.SubVtt;
import com.vega.webvttparser.ThumbnailVttHelper;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    private final PlayerView playerView;
    private final VideoControllerView controller;

    SeekBarChangeHandler(VideoControllerView videocontrollerview, PlayerView playerview)
    {
        controller = videocontrollerview;
        playerView = playerview;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // This is stored on every change, including changes from setProgress calls, because
        // onStopTrackingTouch computes the seek target from this value.
        controller.seekProgress = progress;
        if(controller.hasThumb && controller.isTracking)
        {
            // Centre the preview thumbnail above the current seek position
            int trackWidth = seekbar.getWidth() - seekbar.getPaddingLeft() - seekbar.getPaddingRight();
            // Example: a width of 1040 with 20 px padding on each side gives a 1000 px track.
            // Progress 250 of 1000 puts the point at 270, and a 100 px wrapper shifts it left by
            // 50 to 220. seekbar.getX() then makes the position relative to the parent.
            int thumbX = ((trackWidth * seekbar.getProgress()) / seekbar.getMax() + seekbar.getPaddingLeft()) - controller.thumbWrapper.getWidth() / 2;
            controller.thumbWrapper.setX((float)thumbX + seekbar.getX());
            // Without a player the duration is 0, but the cue lookup below is skipped in that
            // case.
            long duration = playerView != null && playerView.getPlayerController() != null ? playerView.getPlayerController().getContentDuration() / 1000000L : 0L;
            long max = controller.progressBar.getMax();
            if(playerView != null && playerView.getPlayerController() != null)
            {
                // Time for the VTT lookup, e.g. seekProgress 250 of max 1000 with duration 1200
                // gives 300.
                SubVtt subvtt = ThumbnailVttHelper.findCue(controller.seekProgress * duration / max, PlaybackState.getInstance().getSubtitles());
                // If no cue matches this time, the handler ends early: the preview keeps its
                // previous image and HIDE_PLAYER_CONTROL_BAR is not posted.
                if(subvtt == null)
                    return;
                Bitmap bitmap = ThumbnailVttHelper.loadThumbnail(controller.getContext(), controller.seekProgress * duration / max, PlaybackState.getInstance().getSubtitles());
                if(bitmap != null)
                {
                    controller.thumbImage.setImageBitmap(bitmap);
                    controller.thumbWrapper.setVisibility(View.VISIBLE);
                    // Stripping .000 leaves the three colon fields that formatTime parses, e.g.
                    // 00:05:30.000 becomes 00:05:30 and shows as 05:30.
                    String startTime = subvtt.getStartTime().replace(".000", "");
                    controller.thumbText.setText(controller.formatTime(startTime));
                } else
                {
                    controller.thumbWrapper.setVisibility(View.GONE);
                }
            }
            // This is posted on every tracked change that gets past the cue check, and also when
            // no player is bound.
            EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.HIDE_PLAYER_CONTROL_BAR));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        controller.isTracking = true;
        controller.trackingIdle = false;
        // The preview is shown at drag start only when thumbnails are enabled through
        // setHaveThumb.
        if(controller.hasThumb)
            controller.thumbWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        controller.isTracking = false;
        controller.trackingIdle = true;
        // Unlike in onProgressChanged, this duration is not divided by 1,000,000. A non-positive
        // value falls back to tvProgramDuration when that is set.
        long duration = playerView != null && playerView.getPlayerController() != null ? playerView.getPlayerController().getContentDuration() : 0L;
        if(duration <= 0L && controller.tvProgramDuration > 0L)
            duration = controller.tvProgramDuration;
        controller.thumbWrapper.setVisibility(View.GONE);
        long max = controller.progressBar.getMax();
        if(playerView != null && playerView.getPlayerController() != null)
        {
            // maxProgress keeps the bar position at release, which is read back through
            // getMaxProgess.
            controller.maxProgress = controller.progressBar.getProgress();
            // Example: duration 600000, seekProgress 250, max 1000 gives 150000.
            playerView.getPlayerController().seekTo(duration * controller.seekProgress / max);
            EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.PLAYER_PROGRESSBAR_SEEK));
        }
    }
}
