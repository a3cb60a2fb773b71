/*
 * Click handler for items of a LanscapeChanelViewHolder. Each click sends a CategoryEvent of type
 * CLICK, carrying the owner's data, through the inner HomeFragmentViewHolder's sendEvent.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.CategoryEvent;

class LanscapeChanelClickListener implements View.OnClickListener {
    final LanscapeChanelViewHolder owner;
    final LanscapeChanelViewHolder.HomeFragmentViewHolder holder;

    LanscapeChanelClickListener(LanscapeChanelViewHolder owner,
                                LanscapeChanelViewHolder.HomeFragmentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new CategoryEvent(CategoryEvent.CategoryEventType.CLICK, owner.data));
    }
}
