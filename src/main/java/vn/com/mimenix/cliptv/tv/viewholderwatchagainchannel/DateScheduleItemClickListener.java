/*
 * Turns a tap on a date cell into an EventBus ClickEvent of type WATCH_AGAIN_DATE_SELECTED that
 * carries the cell's DateSchedule, so subscribers elsewhere can react to the chosen day.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class DateScheduleItemClickListener implements View.OnClickListener {
    private final DateScheduleItemWatchAgainView scheduleView;

    DateScheduleItemClickListener(DateScheduleItemWatchAgainView scheduleView) {
        this.scheduleView = scheduleView;
    }

    @Override
    public void onClick(View view) {
        // The item is read from the owning view when the tap happens, not when the listener is
        // built.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.WATCH_AGAIN_DATE_SELECTED, scheduleView.item));
    }
}
