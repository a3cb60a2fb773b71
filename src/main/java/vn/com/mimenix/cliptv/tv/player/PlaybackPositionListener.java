package vn.com.mimenix.cliptv.tv.player;

import android.os.Handler;

import com.branovex.android.player.PlayerView;

/**
 * Turns player position callbacks into UI updates. An instance is passed to the player controller
 * in bindPlayer.
 */
class PlaybackPositionListener extends com.branovex.android.player.PlaybackEventAdapter {
    private final PlayerView playerView;
    final VideoControllerView controller;

    PlaybackPositionListener(VideoControllerView controller, PlayerView playerView) {
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public void onPositionChanged(long l)
    {
        if(playerView != null && playerView.getPlayerController() != null)
        {
            long l1 = playerView.getPlayerController().getContentPosition() / 1000000L;
            long l2 = playerView.getPlayerController().getContentDuration() / 1000000L;
            // Same fallback as on seek release, so a missing duration doesn't zero the bar.
            if(l2 <= 0L && controller.tvProgramDuration > 0L)
                l2 = controller.tvProgramDuration;
            (new Handler()).post(new PreviewUpdateRunnable(this, l2, l1));
        }
    }
}
