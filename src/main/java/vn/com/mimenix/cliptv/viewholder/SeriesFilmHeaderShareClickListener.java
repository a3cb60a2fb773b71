/*
 * Records the share click in info-page analytics, then sends an EVENT_SHARE ContentDetailEvent
 * with the series header's film through the inner view holder. The receiver of that event carries
 * out the sharing.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeriesFilmHeaderShareClickListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderShareClickListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(holder.holder.btnShare.getContext()).trackInfoPage("Click chia s\u1ebb", 40, "");
        holder.holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_SHARE, holder.data.getFilm()));
    }
}
