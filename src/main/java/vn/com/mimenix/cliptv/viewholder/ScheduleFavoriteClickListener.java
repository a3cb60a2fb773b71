/*
 * Favorite-button listener for a schedule search result. It sends a FAVORITE_CLICK SuggestEvent
 * through the inner item holder, carrying the outer holder's item as it is at click time.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class ScheduleFavoriteClickListener implements View.OnClickListener {
    final ResultSearchItemShesuleViewHolder holder;
    final ResultSearchItemShesuleViewHolder.itemViewHolder itemHolder;

    ScheduleFavoriteClickListener(ResultSearchItemShesuleViewHolder resultSearchItemShesuleViewHolder, ResultSearchItemShesuleViewHolder.itemViewHolder itemviewholder) {
        this.holder = resultSearchItemShesuleViewHolder;
        this.itemHolder = itemviewholder;
    }

    @Override
    public void onClick(View view) {
        this.itemHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, this.holder.item));
    }
}
