/*
 * Handles the reply to a like or dislike vote on a single film and redraws the header's vote
 * controls. A reply carrying LIKE or DISLIKE sets the header's two state fields before the redraw;
 * any other reply redraws from the states already held. Errors are only logged.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

class SingleFilmLikeCallback implements ResponseCallback<VegaObject> {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmLikeCallback(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("EEEEE", throwable.toString());
        throwable.printStackTrace();
    }

    @Override
    public void onFinish(VegaObject vegaobject) {
        // A non-zero code or missing data keeps both states; the reply itself must not be null.
        if (vegaobject.getCode() != 0 || vegaobject.getData() == null) {
            holder.updateLikeView();
            holder.updateDislikeView();
        } else if (vegaobject.getData().toString().equals("LIKE")) {
            holder.likeState = 2;
            holder.dislikeState = 1;
            holder.updateLikeView();
            holder.updateDislikeView();
        } else if (vegaobject.getData().toString().equals("DISLIKE")) {
            holder.likeState = 1;
            holder.dislikeState = 2;
            holder.updateLikeView();
            holder.updateDislikeView();
        } else {
            holder.updateLikeView();
            holder.updateDislikeView();
            holder.updateLikeView();
            holder.updateDislikeView();
        }
        // The vote buttons are refreshed after every branch.
        holder.updateVoteButtons();
    }

    @Override
    public void onStart() {
    }
}
