/*
 * Logs the tapped schedule item's type, then sends a home-page click event with that item through
 * the item's holder.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.cliptv.events.HomeEvent;

class LanscapeLiveChanelScheduleClickListener  implements View.OnClickListener {

    final LanscapeLiveChanelScheduleHomeViewHolder holder;

    final LanscapeLiveChanelScheduleHomeViewHolder.itemViewHolder itemHolder;

    LanscapeLiveChanelScheduleClickListener(LanscapeLiveChanelScheduleHomeViewHolder holder, LanscapeLiveChanelScheduleHomeViewHolder.itemViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // Assumes holder.item has a non-null type, or toString throws before the click event is
        // sent.
        Log.e("type", holder.item.getType().toString());
        // The event carries the holder's item rather than anything taken from the clicked view.
        HomeEvent event = new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, holder.item);
        itemHolder.sendEvent(event);
    }
}
