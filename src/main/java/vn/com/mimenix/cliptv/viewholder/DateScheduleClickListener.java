/*
 * Posts a DATE_SELECTED ClickEvent carrying the date item view's data on the default EventBus when
 * clicked, so any registered subscriber receives it, not only a parent holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class DateScheduleClickListener implements View.OnClickListener {
    final DateScheduleItemView itemView;

    DateScheduleClickListener(DateScheduleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.DATE_SELECTED, itemView.data));
    }
}
