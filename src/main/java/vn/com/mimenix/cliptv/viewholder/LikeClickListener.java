/*
 * On a tap of the like button in a show's detail header, first posts an EVENT_LIKE detail event,
 * then sends a favourite request for the program's id with type SHOW. The action comes from the
 * current flag: 1 sends remove, anything else sends add. FavoriteCallback then handles the reply,
 * toggling the flag and updating the header views.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent.ContentDetailEventType;
import vn.com.mimenix.cliptv.model.Type;

class LikeClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    LikeClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.header.sendEvent(new ContentDetailEvent(ContentDetailEventType.EVENT_LIKE, this.holder.data.getProgram()));
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        String action;
        if (this.holder.data.getProgram().is_favorite() == 1) {
            action = "remove";
        } else {
            action = "add";
        }
        request.setRequest(endPoints.favourite(this.holder.data.getProgram().getId(), Type.SHOW, action));
        request.setCallback(new FavoriteCallback(this));
        request.setContext(this.holder.header.tvLike.getContext());
        request.execute();
    }
}
