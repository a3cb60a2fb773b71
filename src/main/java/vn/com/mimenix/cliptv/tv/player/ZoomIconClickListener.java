/*
 * Posts a PLAYER_ZOOM ClickEvent on the default EventBus when clicked; LiveTvMiniPlayerActivity
 * reacts to it by toggling full-screen.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ZoomIconClickListener implements View.OnClickListener {
    final VideoControllerView view;

    ZoomIconClickListener(VideoControllerView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PLAYER_ZOOM));
    }
}
