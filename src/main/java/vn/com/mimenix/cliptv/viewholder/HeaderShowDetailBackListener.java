/*
 * On click, sends a BACK_CLICK_SHOW click event through the sendEvent method of the holder's
 * header field, for the show detail header it was built with.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class HeaderShowDetailBackListener implements View.OnClickListener {

    final HeaderShowDetailViewHolder holder;

    HeaderShowDetailBackListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.header.sendEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK_SHOW));
    }
}
