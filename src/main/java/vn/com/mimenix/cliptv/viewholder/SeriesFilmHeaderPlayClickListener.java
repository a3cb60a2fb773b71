/*
 * Reports a play click to info-page analytics, then asks for the series header's film to be
 * played. It does this by sending an EVENT_PLAY_VIDEO ContentDetailEvent carrying the film through
 * the inner view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeriesFilmHeaderPlayClickListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderPlayClickListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(holder.holder.imgPlay.getContext()).trackInfoPage("Click play", 36, "");
        holder.holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO, holder.data.getFilm()));
    }
}
