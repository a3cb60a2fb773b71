/*
 * Decides what a tap on a channel programme row does. A selected item only posts
 * RELATE_CLOSE_CLICK. Otherwise the tap is handled only when DateUtils.isBefore accepts the item's
 * start, end and system times. In that case an item with is_recorded 1 is sent through the holder
 * as TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED, followed by RELATE_CLOSE_CLICK, and any other value
 * opens the owner's replay dialog.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.DateUtils;

class TvProgramWatchAgainClickListener implements View.OnClickListener {
    private final TvProgramWatchAgainItemView view;
    private final TvProgramWatchAgainItemView.TvProgramViewHolder holder;

    public TvProgramWatchAgainClickListener(TvProgramWatchAgainItemView view, TvProgramWatchAgainItemView.TvProgramViewHolder h) {
        this.view = view;
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        // this.view is the owning item view; the click parameter of the same name is not used.
        if (this.view.item.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            // When isBefore returns false, the tap has no effect at all.
            if (DateUtils.isBefore(this.view.item.getStart_timestamp(), this.view.item.getEnd_timestamp(), this.view.item.getSystem_time())) {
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
