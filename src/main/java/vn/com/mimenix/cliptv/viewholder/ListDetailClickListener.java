/*
 * Turns a tap on a list detail row into a DetailEvent of type DETAIL_CLICK, which carries the
 * parent ItemListDetailViewHoder's data and is sent through the row's ItemViewHolder; the click
 * does nothing else.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.DetailEvent;

class ListDetailClickListener implements android.view.View.OnClickListener {
    final ItemListDetailViewHoder parent;
    final ItemListDetailViewHoder.ItemViewHolder viewHolder;

    ListDetailClickListener(ItemListDetailViewHoder hoder, ItemListDetailViewHoder.ItemViewHolder holder) {
        this.parent = hoder;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        this.viewHolder.sendEvent(new DetailEvent(DetailEvent.DetailEventType.DETAIL_CLICK, this.parent.data));
    }
}
