package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.R;

class VoteResetClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    VoteResetClickListener(HeaderShowDetailViewHolder headerShowDetailViewHolder) {
        this.holder = headerShowDetailViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Restores the unvoted look, where only the vote button stays visible. Both states are set
        // to 1 before cancelVote runs.
        this.holder.header.textVote.setText(this.holder.header.textVote.getContext().getString(R.string.vote));
        this.holder.header.bntVote.setVisibility(View.VISIBLE);
        this.holder.header.bntDisVote.setVisibility(View.GONE);
        this.holder.header.imageViewVote.setVisibility(View.GONE);
        this.holder.header.imageViewDiaVote.setVisibility(View.GONE);
        this.holder.likeVoteState = 1;
        this.holder.dislikeVoteState = 1;
        this.holder.cancelVote();
    }
}
