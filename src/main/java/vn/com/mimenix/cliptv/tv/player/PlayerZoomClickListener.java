/*
 * Posts a PLAYER_ZOOM ClickEvent on the default EventBus for each click; LiveTvMiniPlayerActivity
 * handles that event by toggling full-screen.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class PlayerZoomClickListener implements View.OnClickListener {
    final VideoControllerView view;

    PlayerZoomClickListener(VideoControllerView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(
                ClickEvent.ClickEventType.PLAYER_ZOOM));
    }
}
