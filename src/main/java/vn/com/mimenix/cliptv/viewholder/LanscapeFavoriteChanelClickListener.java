/*
 * Click handler for items of a LanscapeFavoriteChanelViewHolder. Each click sends a SHOW_DETAIL
 * FavoriteEvent with the owner's data through the inner HomeFragmentViewHolder, the same event
 * type FavoriteFilmClickListener sends.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;

class LanscapeFavoriteChanelClickListener implements View.OnClickListener {
    final LanscapeFavoriteChanelViewHolder owner;
    final LanscapeFavoriteChanelViewHolder.HomeFragmentViewHolder holder;

    LanscapeFavoriteChanelClickListener(LanscapeFavoriteChanelViewHolder owner,
                                        LanscapeFavoriteChanelViewHolder.HomeFragmentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.SHOW_DETAIL, owner.data));
    }
}
