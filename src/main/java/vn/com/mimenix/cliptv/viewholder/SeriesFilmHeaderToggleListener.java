/*
 * Click handler for the dislike action in a series header floating menu. It closes the menu, then
 * updates the holder's shared dislikeState and likeState before redrawing and voting.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SeriesFilmHeaderToggleListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;
    final FloatingActionMenu menu;

    SeriesFilmHeaderToggleListener(SeriesFilmHeaderViewHolder seriesFilmHeaderViewHolder, FloatingActionMenu floatingActionMenu) {
        this.holder = seriesFilmHeaderViewHolder;
        this.menu = floatingActionMenu;
    }

    @Override
    public void onClick(View view) {
        this.menu.close(true);
        // Toggle dislike; selecting it resets the like state
        if (this.holder.dislikeState == 1) {
            // From 1, dislike moves to 2 and like is forced back to 1; any other dislike value
            // returns to 1 and leaves like alone.
            this.holder.dislikeState = 2;
            this.holder.likeState = 1;
        } else {
            this.holder.dislikeState = 1;
        }
        // The dislike view is redrawn and its vote sent before the like view is redrawn;
        // updateVoteButtons runs last in both toggle handlers.
        this.holder.updateDislikeView();
        this.holder.voteDislike();
        this.holder.updateLikeView();
        this.holder.updateVoteButtons();
    }
}
