/*
 * Favorite-button listener for a film search result. It sends a FAVORITE_CLICK SuggestEvent
 * through the inner item holder, carrying the outer holder's item as it is at click time, not at
 * construction.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class FilmFavoriteClickListener implements View.OnClickListener {
    final ResultSearchItemFilmViewHolder holder;
    final ResultSearchItemFilmViewHolder.itemViewHolder itemHolder;

    FilmFavoriteClickListener(ResultSearchItemFilmViewHolder resultSearchItemFilmViewHolder, ResultSearchItemFilmViewHolder.itemViewHolder itemviewholder) {
        this.holder = resultSearchItemFilmViewHolder;
        this.itemHolder = itemviewholder;
    }

    @Override
    public void onClick(View view) {
        this.itemHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, this.holder.item));
    }
}
