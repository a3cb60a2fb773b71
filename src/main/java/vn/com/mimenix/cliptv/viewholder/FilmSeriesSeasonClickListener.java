/*
 * Click handler for a season entry of a film series. It stores the chosen season's id in the
 * static ClipApplication.selectedSeasonId, then sends CHANGE_FILM_SEASON with the season data
 * through the holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

class FilmSeriesSeasonClickListener implements View.OnClickListener {
    final FilmSeriesSeasonItemView owner;
    final FilmSeriesSeasonItemView.ItemSeasonViewHolder holder;

    FilmSeriesSeasonClickListener(FilmSeriesSeasonItemView owner, FilmSeriesSeasonItemView.ItemSeasonViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Remember the id of the chosen season globally
        ClipApplication.selectedSeasonId = owner.data.getId();
        // The id is written before the event is sent, so any receiver reading selectedSeasonId
        // already sees the new season.
        holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANGE_FILM_SEASON, owner.data));
    }
}
