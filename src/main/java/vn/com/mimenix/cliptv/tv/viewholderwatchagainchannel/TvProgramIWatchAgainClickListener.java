/*
 * Handles taps on the title-only watch-again programme row. A selected item only posts
 * RELATE_CLOSE_CLICK. Otherwise the item is sent through the holder as
 * TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED, and RELATE_CLOSE_CLICK follows on the EventBus. Unlike
 * the other programme listeners here, it checks neither timestamps nor the recorded flag.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class TvProgramIWatchAgainClickListener implements View.OnClickListener {
    private final TvProgramIWatchAgaintemView view;
    private final TvProgramIWatchAgaintemView.LiveViewHolder holder;

    public TvProgramIWatchAgainClickListener(TvProgramIWatchAgaintemView view, TvProgramIWatchAgaintemView.LiveViewHolder h) {
        this.view = view;
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        // this.view is the owning item view, not the shadowed click parameter.
        if(this.view.item.isSelected()){
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED, this.view.item));
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        }
    }
}
