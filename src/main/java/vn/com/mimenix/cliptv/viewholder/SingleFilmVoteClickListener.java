/*
 * Click handler on the single-film header. It closes the floating menu, toggles the owner's
 * dislikeState between 1 and 2, calls voteDislike between the dislike and like view refreshes,
 * then updates the vote buttons.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SingleFilmVoteClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder owner;
    final FloatingActionMenu popup;

    SingleFilmVoteClickListener(SingleFilmHeaderViewHolder owner, FloatingActionMenu popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.close(true);
        // From 1, dislikeState moves to 2 and likeState is forced back to 1, mirroring
        // SingleFilmDislikeClickListener; any other value resets dislikeState to 1.
        if (owner.dislikeState == 1) {
            owner.dislikeState = 2;
            owner.likeState = 1;
        } else {
            owner.dislikeState = 1;
        }
        owner.updateDislikeView();
        owner.voteDislike();
        owner.updateLikeView();
        owner.updateVoteButtons();
    }
}
