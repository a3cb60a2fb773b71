/*
 * Click handler for a single film's content area: each click sends a single-film content event
 * carrying the owner's film, and the inner view holder, not the owner, sends it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FilmEvent;

class SingleFilmContentClickListener implements View.OnClickListener {
    final SingleFilmContentViewHolder owner;
    final SingleFilmContentViewHolder.ViewHolder viewHolder;

    SingleFilmContentClickListener(SingleFilmContentViewHolder singlefilmcontentviewholder, SingleFilmContentViewHolder.ViewHolder viewholder) {
        this.viewHolder = viewholder;
        this.owner = singlefilmcontentviewholder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.sendEvent(new FilmEvent(FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SINGLE, owner.film));
    }
}
