/*
 * Click handler for the share control in a single-film header: it records a share click in
 * analytics with an empty label, then sends a share event with the header's item through the inner
 * view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SingleFilmShareClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmShareClickListener(SingleFilmHeaderViewHolder singlefilmheaderviewholder) {
        this.holder = singlefilmheaderviewholder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(holder.viewHolder.btnShare.getContext()).trackInfoPage("Click chia sẻ", 37, "");
        holder.viewHolder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_SHARE, holder.item));
    }
}
