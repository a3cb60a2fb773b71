/*
 * On a tap of the trailer button, logs an analytics event with an empty title. It then posts an
 * EVENT_TRAILER content event carrying the detail holder's program for whatever receives it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.events.ContentEvent.ContentEventType;

class TrailerClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    TrailerClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(this.holder.header.btnTrainer.getContext()).trackInfoPage("Click xem trailer", 37, "");
        this.holder.header.sendEvent(new ContentEvent(ContentEventType.EVENT_TRAILER, this.holder.data.getProgram()));
    }
}
