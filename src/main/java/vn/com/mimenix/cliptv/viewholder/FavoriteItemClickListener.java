/*
 * Click handler for a search result row: each click sends a favourite-click suggest event carrying
 * the row's data, and the inner view holder, not the owner, sends it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class FavoriteItemClickListener implements View.OnClickListener {
    final ItemResultSearchDetailShowViewHolder owner;
    final ItemResultSearchDetailShowViewHolder.itemViewHolder viewHolder;

    FavoriteItemClickListener(ItemResultSearchDetailShowViewHolder itemresultsearchdetailshowviewholder, ItemResultSearchDetailShowViewHolder.itemViewHolder itemviewholder) {
        this.viewHolder = itemviewholder;
        this.owner = itemresultsearchdetailshowviewholder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, owner.data));
    }
}
