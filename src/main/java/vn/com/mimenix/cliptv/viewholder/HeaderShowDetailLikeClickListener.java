/*
 * Handles a tap on the like action of the show-detail header by closing the floating menu and
 * toggling the holder's like vote state between 1 and 2. It then refreshes the holder's vote
 * views, sends the vote and updates the vote buttons.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class HeaderShowDetailLikeClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;
    final FloatingActionMenu menu;

    HeaderShowDetailLikeClickListener(HeaderShowDetailViewHolder holder, FloatingActionMenu menuPV) {
        this.holder = holder;
        this.menu = menuPV;
    }

    @Override
    public void onClick(View v) {
        // The menu closes before any state change, so it is dismissed even if a later holder call
        // throws.
        menu.close(true);
        // Toggle: state 1 becomes 2 and forces dislikeVoteState to 1; any other value, 2 included,
        // resets like to 1 and leaves dislike alone.
        if (holder.likeVoteState == 1) {
            holder.likeVoteState = 2;
            holder.dislikeVoteState = 1;
        } else {
            holder.likeVoteState = 1;
        }
        holder. updateLikeVoteView();
        holder. updateDiskVoteView();
        holder.sendLikeVote();
        holder. updateVoteButtons();
    }
}
