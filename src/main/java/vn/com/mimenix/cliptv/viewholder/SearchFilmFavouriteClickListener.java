/*
 * Forwards a click on a film search result's favourite control as a FAVORITE_CLICK SuggestEvent
 * holding the result's data. It is sent through the item view holder. This listener makes no
 * network call itself.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class SearchFilmFavouriteClickListener implements View.OnClickListener {
    final ItemResultSearchDetailFilmViewHolder holder;
    final ItemResultSearchDetailFilmViewHolder.itemViewHolder item;

    SearchFilmFavouriteClickListener(ItemResultSearchDetailFilmViewHolder holder, ItemResultSearchDetailFilmViewHolder.itemViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, holder.data));
    }
}
