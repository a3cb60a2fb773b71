/*
 * Click handler for the show header's share button. It records the share click with
 * AnalyticsTracker, then sends an EVENT_SHARE ContentEvent carrying the show's program through the
 * holder's bound header.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ShareClickListener implements View.OnClickListener {

    final HeaderShowDetailViewHolder holder;

    ShareClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(holder.header.btnShare.getContext()).trackInfoPage("Click chia sẻ", 40,"");
        holder.header.sendEvent(new ContentEvent(ContentEvent.ContentEventType.EVENT_SHARE, holder.data.getProgram()));
    }
}
