package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

/**
 * A click on a video search result posts a SHOW_DETAIL suggest event with that result's model,
 * sent through its FavoriteViewHolder1.
 */
class ResultSearchVideoClickListener implements View.OnClickListener {
    final ResultSearchVideoViewHolder.FavoriteViewHolder1 favoriteHolder;
    final ResultSearchVideoViewHolder resultHolder;

    ResultSearchVideoClickListener(ResultSearchVideoViewHolder resultSearchVideoViewHolder, ResultSearchVideoViewHolder.FavoriteViewHolder1 favoriteViewHolder1) {
        this.resultHolder = resultSearchVideoViewHolder;
        this.favoriteHolder = favoriteViewHolder1;
    }

    @Override
    public void onClick(View v) {
        favoriteHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SHOW_DETAIL, resultHolder.model));
    }
}
