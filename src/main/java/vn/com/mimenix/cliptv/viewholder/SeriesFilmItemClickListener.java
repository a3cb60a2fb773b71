package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

/**
 * Click listener for one episode item in a series film list.
 */
class SeriesFilmItemClickListener implements View.OnClickListener {
    final ShowAllSectionItemSeriesFilm film;
    final ShowAllSectionItemSeriesFilm.ViewHolder holder;

    /**
     * Listener for handling clickable events of the sub item within the same layout
     *
     * @param film   Object that contain listener to called
     * @param holder contain layout
     */
    SeriesFilmItemClickListener(ShowAllSectionItemSeriesFilm film, ShowAllSectionItemSeriesFilm.ViewHolder holder) {
        this.film = film;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Tracked with the fixed code 42. The event carries the item's own data, so the click
        // opens that episode.
        AnalyticsTracker.getInstance(holder.rootView.getContext()).trackInfoPage("Click ch\u1ecdn video", 42, "");
        holder.sendEvent(new FilmEvent(FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER, film.data));
    }
}
