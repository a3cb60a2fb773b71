/*
 * Receives the server's like status for a series film and copies it into the
 * SeriesFilmHeaderViewHolder's likeState and dislikeState before redrawing the holder's like,
 * dislike and vote-button views. The holder must already be bound, because every successful or
 * rejected response reaches its views.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class LikeStatusCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final SeriesFilmHeaderViewHolder holder;

    LikeStatusCallback(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject response) {
        // Only code 0 with non-null data counts as a status; anything else keeps the current
        // states and just redraws them.
        if (response.getCode() == 0 && response.getData() != null) {
            // The data is matched by its exact toString text, so any other value, such as
            // lower-case "like", falls to the branch that keeps the states.
            if (response.getData().toString().equals("LIKE")) {
                holder.likeState = 2;
                holder.dislikeState = 1;
            } else if (response.getData().toString().equals("DISLIKE")) {
                holder.likeState = 1;
                holder.dislikeState = 2;
            } else {
                holder.updateLikeView();
                holder.updateDislikeView();
            }

            holder.updateLikeView();
            holder.updateDislikeView();
        } else {
            holder.updateLikeView();
            holder.updateDislikeView();
        }
        holder.updateVoteButtons();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; the holder's views are not refreshed on this path.
        Log.e("EEEEE", e.toString());
        e.printStackTrace();
    }
}
