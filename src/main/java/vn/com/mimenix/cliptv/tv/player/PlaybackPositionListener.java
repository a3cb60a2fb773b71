/*
 * Turns player position callbacks into controller updates. It reads the content position and
 * duration, divides both by 1,000,000, and queues a PreviewUpdateRunnable that carries them.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.os.Handler;

import com.branovex.android.player.PlayerView;

class PlaybackPositionListener extends com.branovex.android.player.PlaybackEventAdapter {
    private final PlayerView playerView;
    final VideoControllerView controller;

    PlaybackPositionListener(VideoControllerView controller, PlayerView playerView) {
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public void onPositionChanged(long position)
    {
        if(playerView != null && playerView.getPlayerController() != null)
        {
            long contentPosition = playerView.getPlayerController().getContentPosition() / 1000000L;
            long contentDuration = playerView.getPlayerController().getContentDuration() / 1000000L;
            // A duration of zero or less falls back to the program length set through
            // setTvProgramDuaration, but only when that length is positive.
            if(contentDuration <= 0L && controller.tvProgramDuration > 0L)
                contentDuration = controller.tvProgramDuration;
            (new Handler()).post(new PreviewUpdateRunnable(this, contentDuration, contentPosition));
        }
    }
}
