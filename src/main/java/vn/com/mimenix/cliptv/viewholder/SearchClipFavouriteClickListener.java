/*
 * Forwards a click on a clip search result's favourite control as a FAVORITE_CLICK SuggestEvent
 * carrying the result's data. The event is sent through the item view holder. No request is made
 * here; whoever handles the event performs the change.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class SearchClipFavouriteClickListener implements View.OnClickListener {
    final ItemResultSearchDetailClipViewHolder holder;
    final ItemResultSearchDetailClipViewHolder.itemViewHolder item;

    SearchClipFavouriteClickListener(ItemResultSearchDetailClipViewHolder holder, ItemResultSearchDetailClipViewHolder.itemViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, holder.data));
    }
}
