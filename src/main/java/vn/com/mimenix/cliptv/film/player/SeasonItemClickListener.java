/*
 * Click listener for one season item. It sends a SELECT_SEASON event carrying the view holder's
 * item and the clicked position through the inner item holder.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.SeasonEvent;

class SeasonItemClickListener implements View.OnClickListener {

    final RelateVideoSeasonViewholder viewholder;
    final RelateVideoSeasonViewholder.ItemSeasonViewHolder holder;
    /**
     * The position is fixed when the listener is built, so a holder rebound to another position
     * needs a new listener.
     */
    final int position;

    SeasonItemClickListener(RelateVideoSeasonViewholder viewholder, RelateVideoSeasonViewholder.ItemSeasonViewHolder holder, int position) {
        this.viewholder = viewholder;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new SeasonEvent(SeasonEvent.SeasonEventType.SELECT_SEASON, viewholder.item, position));
    }
}
