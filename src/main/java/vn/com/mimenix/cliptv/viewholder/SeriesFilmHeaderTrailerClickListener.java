/*
 * Records the trailer click in info-page analytics, then sends an EVENT_TRAILER ContentDetailEvent
 * carrying the header's film through the inner view holder. Whoever receives the event plays the
 * trailer.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeriesFilmHeaderTrailerClickListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderTrailerClickListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(holder.holder.btnTrainer.getContext()).trackInfoPage("Click xem trailer", 37, "");
        holder.holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_TRAILER, holder.data.getFilm()));
    }
}
