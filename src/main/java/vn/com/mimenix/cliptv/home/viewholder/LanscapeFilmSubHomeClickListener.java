/*
 * Sends two events for each tap on a film card, both carrying the card's item: a home-page click
 * event and then a favorite-click event.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;

class LanscapeFilmSubHomeClickListener implements View.OnClickListener {

    final LanscapeFilmSubHomeViewHolder holder;

    final LanscapeFilmSubHomeViewHolder.itemViewHolder itemHolder;

    LanscapeFilmSubHomeClickListener(LanscapeFilmSubHomeViewHolder holder, LanscapeFilmSubHomeViewHolder.itemViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // This order is the reverse of the channel card listener: here the home event is sent
        // first.
        HomeEvent event = new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, holder.item);

        itemHolder.sendEvent(event);

        FavoriteEvent favoriteEvent = new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK, holder.item);
        itemHolder.sendEvent(favoriteEvent);
    }
}
