/*
 * Handles a click on a live TV programme. A selected item closes the related panel through the
 * default EventBus, and any other item is sent as TVPROGRAM_SELECTED through its holder, with no
 * time check.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class TvProgramLiveClickListener implements View.OnClickListener{

    TvProgramLiveItemView view;
    TvProgramLiveItemView.LiveViewHolder holder;

    TvProgramLiveClickListener(TvProgramLiveItemView view, TvProgramLiveItemView.LiveViewHolder liveViewHolder) {
        this.view = view;
        this.holder = liveViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the branch follows the item's current selection flag.
        if (view.item.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TVPROGRAM_SELECTED, view.item));
        }
    }
}
