/*
 * Trailer-button handler for the single-film header. It records an info-page analytics event and
 * then sends EVENT_TRAILER with the header's film through the inner viewHolder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SingleFilmTrailerClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmTrailerClickListener(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Analytics runs before the event is sent, in the same order SingleFilmPlayClickListener
        // uses for play.
        AnalyticsTracker.getInstance(holder.viewHolder.btnTrainer.getContext()).trackInfoPage("Click xem trailer", 37, "");
        holder.viewHolder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_TRAILER, holder.film));
    }
}
