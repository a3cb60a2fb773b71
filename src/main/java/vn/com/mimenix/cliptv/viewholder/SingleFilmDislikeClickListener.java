/*
 * Click handler on the single-film header. It closes the floating menu, toggles the owner's
 * likeState between 1 and 2, refreshes both views, calls voteLike and updates the vote buttons.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SingleFilmDislikeClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder owner;
    final FloatingActionMenu popup;

    SingleFilmDislikeClickListener(SingleFilmHeaderViewHolder owner, FloatingActionMenu popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.close(true);
        // From 1, likeState moves to 2 and dislikeState is forced to 1, so both cannot be 2 at
        // once; any other value resets likeState to 1.
        if (owner.likeState == 1) {
            owner.likeState = 2;
            owner.dislikeState = 1;
        } else {
            owner.likeState = 1;
        }
        owner.updateLikeView();
        owner.updateDislikeView();
        owner.voteLike();
        owner.updateVoteButtons();
    }
}
