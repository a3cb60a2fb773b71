/*
 * Decides what a tap on a thumbnail programme row does. A selected item only posts
 * RELATE_CLOSE_CLICK. Otherwise the tap is handled only when DateUtils.isBefore accepts the item's
 * start, end and system times. In that case a recorded item is sent through the holder as
 * TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED, followed by RELATE_CLOSE_CLICK, and an unrecorded one
 * opens the owner's replay dialog. When isBefore returns false, the tap does nothing.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.DateUtils;

class ThumbProgramClickListener implements View.OnClickListener {
    private final TvProgramIWatchAgaintemWithThumbView view;
    private final TvProgramIWatchAgaintemWithThumbView.ThumbViewHolder holder;

    public ThumbProgramClickListener(TvProgramIWatchAgaintemWithThumbView view, TvProgramIWatchAgaintemWithThumbView.ThumbViewHolder h) {
        this.view = view;
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        // this.view is the owning item view; the clicked View parameter shares the name and is not
        // used.
        if (this.view.item.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            if (DateUtils.isBefore(this.view.item.getStart_timestamp(), this.view.item.getEnd_timestamp(), this.view.item.getSystem_time())) {
                Log.e("title1",  "" + this.view.item.getTitle());
                // Only the value 1 counts as recorded; 0 or any other value leads to the dialog.
                if (this.view.item.getIs_recorded() == 1) {
                    holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED, this.view.item));
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
                } else {
                    this.view.showReplayDialog(holder);
                }
            }

        }
    }
}
