/*
 * Click handler for a watched-history row: each click sends a watched-item click event carrying
 * the item's data through the row's holder, and the owner itself is left unchanged.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.WatchedEvent;

class WatchedHistoryItemClickListener implements View.OnClickListener {
	final ItemWatchedHistory owner;
	final ItemWatchedHistory.WatchedHistoryViewHolder holder;

	WatchedHistoryItemClickListener(ItemWatchedHistory itemwatchedhistory,
			ItemWatchedHistory.WatchedHistoryViewHolder watchedhistoryviewholder) {
		super();
		this.owner = itemwatchedhistory;
		this.holder = watchedhistoryviewholder;
	}

	@Override
	public void onClick(View view) {
		holder.sendEvent(new WatchedEvent(
				WatchedEvent.WatchedEventType.CLICK_ITEM_WATCHED_ITEM,
				owner.data));
	}
}
