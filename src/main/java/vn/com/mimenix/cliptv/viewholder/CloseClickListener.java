/*
 * Turns a click on the view it is attached to into a close click event, sent through the header of
 * the held detail-header holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class CloseClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    CloseClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.header.sendEvent(new ClickEvent(ClickEvent.ClickEventType.CLICK_CLOSE));
    }
}
