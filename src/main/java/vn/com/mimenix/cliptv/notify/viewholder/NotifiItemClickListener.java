/*
 * Turns a tap on a notification row into a CLICK_ITEM_NOTIFI_MENU ClickEvent that carries the
 * row's Notify. The event is sent through the bound view holder's sendEvent.
 */
package vn.com.mimenix.cliptv.notify.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class NotifiItemClickListener implements View.OnClickListener {
    final ItemNotifiMenuViewHolder holder;
    final ItemNotifiMenuViewHolder.ViewHolderNotifi viewHolder;

    NotifiItemClickListener(ItemNotifiMenuViewHolder holder, ItemNotifiMenuViewHolder.ViewHolderNotifi viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Reads holder.data at click time, so the event carries the notification that was last
        // bound to this holder.
        viewHolder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.CLICK_ITEM_NOTIFI_MENU, holder.data));
    }
}
