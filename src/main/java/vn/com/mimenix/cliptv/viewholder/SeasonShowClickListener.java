/*
 * Handles a tap on an item in the all-seasons list. It logs an analytics info-page event, then
 * sends a ContentEvent of type CLICK_CONTENT_DETAIL_SHOW carrying the parent holder's data through
 * the row's view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeasonShowClickListener implements android.view.View.OnClickListener {
    final ItemDisplayAllSeasonShowViewHolder parent;
    final ItemDisplayAllSeasonShowViewHolder.ViewHolder viewHolder;

    SeasonShowClickListener(ItemDisplayAllSeasonShowViewHolder hoder, ItemDisplayAllSeasonShowViewHolder.ViewHolder holder) {
        this.parent = hoder;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(this.viewHolder.rootView.getContext()).trackInfoPage("Click chọn video", 42, "");
        this.viewHolder.sendEvent(new ContentEvent(ContentEvent.ContentEventType.CLICK_CONTENT_DETAIL_SHOW, this.parent.data));
    }
}
