/*
 * Handles a tap on a suggested series item. It records an analytics info-page event with the
 * parent's film title, then sends a FilmEvent of type CLICK_CONTENT_FILM_SERIER through the row's
 * view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class CanYouLikeFilmClickListener implements android.view.View.OnClickListener {
    final ItemCanYouLikeSeriesFilmViewHolder parent;
    final ItemCanYouLikeSeriesFilmViewHolder.ViewHolder viewHolder;

    CanYouLikeFilmClickListener(ItemCanYouLikeSeriesFilmViewHolder holder, ItemCanYouLikeSeriesFilmViewHolder.ViewHolder viewHolder) {
        this.parent = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The tracker's context comes from the holder's root view, and the title comes from
        // parent.data, so data must be set before a click arrives.
        AnalyticsTracker.getInstance(this.viewHolder.rootView.getContext()).trackInfoPage("Click có thể bạn thích", 43, this.parent.data.getTitle());
        // The event carries the parent's data object itself, not just the title used for tracking.
        this.viewHolder.sendEvent(new FilmEvent(FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER, this.parent.data));
    }
}
