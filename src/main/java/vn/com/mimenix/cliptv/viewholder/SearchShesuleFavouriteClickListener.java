/*
 * Forwards a click on a schedule search result's favourite control as a FAVORITE_CLICK
 * SuggestEvent with the result's data. The event goes through the item view holder, and no request
 * is made here.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class SearchShesuleFavouriteClickListener implements View.OnClickListener {
    final ItemResultSearchDetailShesuleViewHolder holder;
    final ItemResultSearchDetailShesuleViewHolder.itemViewHolder item;

    SearchShesuleFavouriteClickListener(ItemResultSearchDetailShesuleViewHolder holder, ItemResultSearchDetailShesuleViewHolder.itemViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, holder.data));
    }
}
