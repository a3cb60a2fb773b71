/*
 * Posts a CALENDAR_CLICK ClickEvent on the default EventBus for each click, leaving the reaction
 * to that bus's subscribers; the stored VideoControllerView is not consulted.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class CalendarClickListener implements View.OnClickListener {
    final VideoControllerView view;

    CalendarClickListener(VideoControllerView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(
                ClickEvent.ClickEventType.CALENDAR_CLICK));
    }
}
