/*
 * Play-button handler for the single-film header. It records an info-page analytics event and then
 * sends EVENT_PLAY_VIDEO carrying the header's film through its inner viewHolder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SingleFilmPlayClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmPlayClickListener(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(holder.viewHolder.imgPlay.getContext()).trackInfoPage("Click play",36,"");
        // The film field is read at click time, so the event carries whichever film the header
        // holds when tapped.
        holder.viewHolder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO, holder.film));
    }
}
