/*
 * Handles touches on the live player surface. Each touch posts ClickEvents that ask for any open
 * related-video, channel-program or watch-again panel to close, then toggles the controls overlay.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.MotionEvent;
import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class PlayerTouchListener implements View.OnTouchListener {
    final LiveTvPlayerFragment fragment;

    PlayerTouchListener(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.relateVideoTablet.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        }
        // The channel-program panel is closed with the same RELATE_CLOSE_CLICK type as the
        // related-video panel.
        if (fragment.channelProgram.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(
                    ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        }
        if (fragment.watchChannelAgainProgram.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(
                    ClickEvent.ClickEventType.WATCH_AGAIN_CLOSE_CLICK));
        }
        if (fragment.controlsView.getVisibility() == View.GONE) {
            fragment.controlsView.setVisibility(View.VISIBLE);
            // Showing the controls also schedules their automatic hide through the fragment.
            fragment.scheduleHideControls();
        } else {
            fragment.controlsView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs. The
        // action is not checked, so every MotionEvent delivered here runs this whole body.
        return false;
    }
}
