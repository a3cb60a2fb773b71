/*
 * Handles a click on a TV programme that has a thumbnail. A selected programme closes the related
 * panel through the default EventBus. An unselected programme is acted on only when the time check
 * passes. It then opens as a TVPROGRAM_SELECTED event if it is recorded, and otherwise a replay
 * dialog is shown.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.DateUtils;

class TvProgramItemClickListener implements View.OnClickListener {

    TvProgramItemWithThumbView programView;
    TvProgramItemWithThumbView.ThumbViewHolder viewHolder;

    TvProgramItemClickListener(TvProgramItemWithThumbView programView, TvProgramItemWithThumbView.ThumbViewHolder viewHolder) {
        this.programView = programView;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // A selected item posts straight to the global EventBus instead of going through the view
        // holder.
        if (programView.item.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            // When DateUtils.isBefore returns false for the start, end and system time, the click
            // does nothing at all.
            if(DateUtils.isBefore(programView.item.getStart_timestamp(),programView.item.getEnd_timestamp(), programView.item.getSystem_time())) {
                // Only the value 1 counts as recorded; any other value leads to the replay dialog.
                if (programView.item.getIs_recorded() == 1) {
                    viewHolder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TVPROGRAM_SELECTED, programView.item));
                } else {
                    programView.showReplayDialog(viewHolder);
                }
            }
        }
    }
}
