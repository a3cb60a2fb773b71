/*
 * On a click, this listener records an info-page tracking entry using the row's root view context.
 * It then sends a film event carrying the section's item through the row holder, so the click
 * reaches whatever listens to that holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class FilmClickListener implements View.OnClickListener {
    final SeriesFilmContentViewHolder section;
    final SeriesFilmContentViewHolder.ViewHolder holder;

    FilmClickListener(SeriesFilmContentViewHolder section, SeriesFilmContentViewHolder.ViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(holder.rootView.getContext()).trackInfoPage("Click chọn video",42,"");
        holder.sendEvent(new FilmEvent(FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER, section.item));
    }
}
