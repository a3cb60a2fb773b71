/*
 * Sends two events for each tap on a channel card, both carrying the card's item: a favorite-click
 * event and then a home-page click event.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;

class LanscapeChanelHomeClickListener implements View.OnClickListener {

    final LanscapeChanelHomeViewHolder holder;

    final LanscapeChanelHomeViewHolder.itemViewHolder itemHolder;

    LanscapeChanelHomeClickListener(LanscapeChanelHomeViewHolder holder, LanscapeChanelHomeViewHolder.itemViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // The favorite event goes out before the home event, so anything reacting to the favorite
        // click runs first.
        FavoriteEvent event = new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK, holder.item);
        itemHolder.sendEvent(event);

        HomeEvent homeEvent = new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, holder.item);
        itemHolder.sendEvent(homeEvent);
    }
}
