/*
 * Click handler for a favourite-channel item: each click sends two events through the item view,
 * first a channel click carrying the item's data, then a related-panel close.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ChannelFavouriteClickListener implements View.OnClickListener {
	final ChannelFavouriteItemView owner;

	ChannelFavouriteClickListener(ChannelFavouriteItemView channelfavouriteitemview) {
		this.owner = channelfavouriteitemview;
	}

	@Override
	public void onClick(View view) {
		owner.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TV_CHANNEL_CLICK, owner.data));
		owner.sendEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
	}
}
