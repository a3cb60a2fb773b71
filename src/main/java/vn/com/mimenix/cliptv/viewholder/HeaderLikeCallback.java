/*
 * Applies a vote response to HeaderShowDetailViewHolder. With a zero code and data "LIKE",
 * likeVoteState becomes 2 and dislikeVoteState 1; with "DISLIKE" the values are swapped, and both
 * vote views are then refreshed. updateVoteButtons runs after every finished response, including
 * one with a non-zero code. Errors are only logged with their stack trace.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class HeaderLikeCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final HeaderShowDetailViewHolder holder;

    HeaderLikeCallback(HeaderShowDetailViewHolder headerShowDetailViewHolder) {
        this.holder = headerShowDetailViewHolder;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        if (vegaObject.getCode() == 0 && vegaObject.getData() != null) {
            if (vegaObject.getData().toString().equals("LIKE")) {
                holder.likeVoteState = 2;
                holder.dislikeVoteState = 1;
            } else if (vegaObject.getData().toString().equals("DISLIKE")) {
                holder.likeVoteState = 1;
                holder.dislikeVoteState = 2;
            } else {
                holder.updateLikeVoteView();
                holder.updateDiskVoteView();
            }

            holder.updateLikeVoteView();
            holder.updateDiskVoteView();
        }
        holder.updateVoteButtons();
    }


    @Override
    public void onError(Throwable throwable) {
        Log.e("EEEEE", throwable.toString());
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
