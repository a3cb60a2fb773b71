/*
 * Click handler for a favourite-channel row in the landscape layout. Each click sends two events
 * through the inner holder, both with the row's data: a favourite click first, then a home-page
 * item click, so listeners for either event type react to the same tap.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;

class LanscapeFavoriteClickListener implements View.OnClickListener {
    final LanscapeChanelFavoriteViewHolder owner;
    final LanscapeChanelFavoriteViewHolder.itemViewHolder holder;

    LanscapeFavoriteClickListener(LanscapeChanelFavoriteViewHolder lanscapechanelfavoriteviewholder, LanscapeChanelFavoriteViewHolder.itemViewHolder itemviewholder) {
        this.owner = lanscapechanelfavoriteviewholder;
        this.holder = itemviewholder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK, owner.data));
        holder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, owner.data));
    }
}
