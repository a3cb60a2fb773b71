package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class HeaderShowDetailToggleListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;
    final FloatingActionMenu floatingControl;

    HeaderShowDetailToggleListener(HeaderShowDetailViewHolder holder, FloatingActionMenu floatingControl) {
        this.holder = holder;
        this.floatingControl = floatingControl;
    }

    /**
     * Dislike state 1 becomes 2 and sets the like state to 1. Any other state becomes 1. The
     * dislike vote, which takes the like's place, is sent on every click.
     */
    @Override
    public void onClick(View v) {
        floatingControl.close(true);
        if (holder.dislikeVoteState == 1) {
            holder.dislikeVoteState = 2;
            holder.likeVoteState = 1;
        } else {
            holder.dislikeVoteState = 1;
        }
        holder.updateDiskVoteView();
        holder.sendDislikeVote();
        holder.updateLikeVoteView();
        holder.updateVoteButtons();
    }
}
