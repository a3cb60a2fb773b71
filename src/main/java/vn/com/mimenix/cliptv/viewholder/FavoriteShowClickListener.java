/*
 * Turns a tap on a favourites row into a FavoriteEvent of type SHOW_DETAIL, which carries the
 * parent ItemListFavorite's data and is sent through its FavoriteViewHolder; no state changes
 * here.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;

class FavoriteShowClickListener implements android.view.View.OnClickListener {
    final ItemListFavorite parent;
    final ItemListFavorite.FavoriteViewHolder viewHolder;

    FavoriteShowClickListener(ItemListFavorite favorite, ItemListFavorite.FavoriteViewHolder holder) {
        this.parent = favorite;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        this.viewHolder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.SHOW_DETAIL, this.parent.data));
    }
}
