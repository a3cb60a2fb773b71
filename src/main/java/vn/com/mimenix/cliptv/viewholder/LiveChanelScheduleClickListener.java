/*
 * Click handler for an item of a LanscapeLiveChanelScheduleViewHolder. It logs the item's type and
 * then sends a CLICK_ITEM_HOME_PAGE HomeEvent with the owner's data through the inner
 * itemViewHolder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.cliptv.events.HomeEvent;

class LiveChanelScheduleClickListener implements View.OnClickListener {
    final LanscapeLiveChanelScheduleViewHolder owner;
    final LanscapeLiveChanelScheduleViewHolder.itemViewHolder holder;

    LiveChanelScheduleClickListener(LanscapeLiveChanelScheduleViewHolder owner,
                                    LanscapeLiveChanelScheduleViewHolder.itemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getType().toString() runs before the event is built, so a null data or type throws here
        // and the event is never sent.
        Log.e("type", owner.data.getType().toString());
        holder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, owner.data));
    }
}
