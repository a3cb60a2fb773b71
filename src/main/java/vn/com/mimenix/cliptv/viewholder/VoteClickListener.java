/*
 * Resets the series header's vote UI on click. The label goes back to the plain vote string, and
 * only the vote button stays visible. Both like and dislike states are set to 1, and the holder's
 * clearVote runs last, after those states are set.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.R;

class VoteClickListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;

    VoteClickListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.holder.textVote.setText(holder.holder.textVote.getContext().getString(R.string.vote));
        holder.holder.bntVote.setVisibility(View.VISIBLE);
        holder.holder.bntDisVote.setVisibility(View.GONE);
        holder.holder.imageViewVote.setVisibility(View.GONE);
        holder.holder.imageViewDiaVote.setVisibility(View.GONE);
        holder.likeState = 1;
        holder.dislikeState = 1;
        holder.clearVote();
    }
}
