package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.model.HomeObject;

/**
 * Turns a click on a live channel schedule card into the home page item click event.
 */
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
        // The item's data must be a HomeObject, or this cast throws before any event is sent.
        Log.e("type", ((HomeObject) owner.data).getType().toString());
        holder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, owner.data));
    }
}
