/*
 * Click handler for the like action in a series header floating menu. It closes the menu, updates
 * the holder's shared likeState and dislikeState, then has the holder redraw both views, send the
 * like vote and refresh the vote buttons, in that order.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SeriesFilmHeaderAltToggleListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;
    final FloatingActionMenu menu;

    SeriesFilmHeaderAltToggleListener(SeriesFilmHeaderViewHolder seriesFilmHeaderViewHolder, FloatingActionMenu floatingActionMenu) {
        this.holder = seriesFilmHeaderViewHolder;
        this.menu = floatingActionMenu;
    }

    @Override
    public void onClick(View view) {
        this.menu.close(true);
        // Toggle like; selecting it resets the dislike state
        if (this.holder.likeState == 1) {
            // From 1, like moves to 2 and dislike is forced back to 1; any other like value
            // returns to 1 and leaves dislike alone.
            this.holder.likeState = 2;
            this.holder.dislikeState = 1;
        } else {
            this.holder.likeState = 1;
        }
        this.holder.updateLikeView();
        this.holder.updateDislikeView();
        this.holder.voteLike();
        this.holder.updateVoteButtons();
    }
}
