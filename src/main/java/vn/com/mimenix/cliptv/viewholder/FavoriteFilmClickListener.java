package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FavoriteEvent;

/**
 * Turns a click on a favorite film card into a favorite SHOW_DETAIL event carrying that film's
 * data.
 */
class FavoriteFilmClickListener implements View.OnClickListener {
    final FavoriteFilmViewHolder owner;
    final FavoriteFilmViewHolder.FavoriteViewHolder holder;

    FavoriteFilmClickListener(FavoriteFilmViewHolder owner,
                                     FavoriteFilmViewHolder.FavoriteViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.SHOW_DETAIL, owner.data));
    }
}
