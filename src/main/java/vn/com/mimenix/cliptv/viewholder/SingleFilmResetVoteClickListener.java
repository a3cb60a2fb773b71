/*
 * Resets the single-film vote UI. It restores the vote label, shows only bntVote, hides bntDisVote
 * and both vote icons, sets both states to 1 and calls clearVote.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.R;

class SingleFilmResetVoteClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmResetVoteClickListener(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.viewHolder.textVote.setText(holder.viewHolder.textVote.getContext().getString(R.string.vote));
        holder.viewHolder.bntVote.setVisibility(View.VISIBLE);
        holder.viewHolder.bntDisVote.setVisibility(View.GONE);
        holder.viewHolder.imageViewVote.setVisibility(View.GONE);
        holder.viewHolder.imageViewDiaVote.setVisibility(View.GONE);

        // 1 is the value from which both vote toggles move to 2, so after this reset the next like
        // or dislike click registers a new vote.
        holder.likeState = 1;
        holder.dislikeState = 1;

        holder.clearVote();
    }
}
