/*
 * Opens the detail view for a film in the search results by sending a SHOW_DETAIL SuggestEvent
 * through the row's inner holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class ResultSearchFilmClickListener implements View.OnClickListener{

    ResultSearchFilmViewHolder holder;
    ResultSearchFilmViewHolder.FavoriteViewHolder favoriteHolder;

    ResultSearchFilmClickListener(ResultSearchFilmViewHolder holder, ResultSearchFilmViewHolder.FavoriteViewHolder itemHolder) {
        this.holder = holder;
        this.favoriteHolder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        // holder.item is read at click time, so the event carries whatever item the holder is
        // bound to when the click happens.
        favoriteHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SHOW_DETAIL, holder.item));
    }
}
