/*
 * On click, posts a FAVORITE_CLICK SuggestEvent carrying the search result item's model, sent
 * through the row's itemViewHolder. The model is read at click time, so the event carries whatever
 * the result item holds at that moment.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class FavoriteClickListener implements View.OnClickListener {
    final ResultSearchItemShowViewHolder.itemViewHolder favoriteHolder;
    final ResultSearchItemShowViewHolder resultHolder;

    FavoriteClickListener(ResultSearchItemShowViewHolder resultSearchItemShowViewHolder, ResultSearchItemShowViewHolder.itemViewHolder itemviewholder) {
        this.resultHolder = resultSearchItemShowViewHolder;
        this.favoriteHolder = itemviewholder;
    }

    @Override
    public void onClick(View v) {
        favoriteHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.FAVORITE_CLICK, resultHolder.model));
    }
}
