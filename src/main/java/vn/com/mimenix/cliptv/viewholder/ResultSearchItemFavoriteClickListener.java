/*
 * Sends a FAVORITE_CLICK SuggestEvent for a clip in the search results, dispatched through the
 * row's inner item holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class ResultSearchItemFavoriteClickListener implements View.OnClickListener{

    ResultSearchItemClipViewHolder holder;
    ResultSearchItemClipViewHolder.itemViewHolder itemHolder;

    ResultSearchItemFavoriteClickListener(ResultSearchItemClipViewHolder holder, ResultSearchItemClipViewHolder.itemViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        // Reads holder.item at click time rather than at construction, so rebinding the holder
        // changes the item that is sent.
        itemHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, holder.item));
    }
}
