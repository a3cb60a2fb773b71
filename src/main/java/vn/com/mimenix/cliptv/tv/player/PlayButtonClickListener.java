/*
 * Toggles playback from the play/pause button and broadcasts the new state. If the player is
 * playing, it pauses, clears the shared VideoControllerView.autoHide flag and posts
 * PLAY_BUTTON_CLICK with data false. Otherwise it plays, sets autoHide and posts PLAY_BUTTON_CLICK
 * with data true. Both branches hide the channel logo before posting. Without a player or a player
 * controller, the click is ignored.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import com.branovex.android.player.PlayerView;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class PlayButtonClickListener implements View.OnClickListener {
    private final PlayerView playerView;
    private final VideoControllerView controller;

    PlayButtonClickListener(VideoControllerView videocontrollerview, PlayerView playerview)
    {
        controller = videocontrollerview;
        playerView = playerview;
    }

    @Override
    public void onClick(View view)
    {
        if(playerView != null && playerView.getPlayerController() != null)
        {
            if(playerView.getPlayerController().isPlaying())
            {
                playerView.getPlayerController().pause();
                VideoControllerView.autoHide = false;
                ClickEvent clickevent = new ClickEvent(ClickEvent.ClickEventType.PLAY_BUTTON_CLICK);
                clickevent.setData(Boolean.valueOf(false));
                controller.setChannelThumbVisible(false);
                EventBus.getDefault().post(clickevent);
            } else
            {
                playerView.getPlayerController().play();
                VideoControllerView.autoHide = true;
                ClickEvent clickevent = new ClickEvent(ClickEvent.ClickEventType.PLAY_BUTTON_CLICK);
                clickevent.setData(Boolean.valueOf(true));
                controller.setChannelThumbVisible(false);
                EventBus.getDefault().post(clickevent);
                // recordedVideo comes from setRecordedMode or setRecordedVideo, so only live
                // playback also gets the extra PLAY_CLICK event.
                if(!controller.recordedVideo)
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PLAY_CLICK));
            }
        }
    }
}
