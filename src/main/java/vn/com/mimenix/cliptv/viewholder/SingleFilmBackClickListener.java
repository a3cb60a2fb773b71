/*
 * Click handler for the back control in a single-film header: each click sends a back click event
 * through the header's inner view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SingleFilmBackClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmBackClickListener(SingleFilmHeaderViewHolder singlefilmheaderviewholder) {
        this.holder = singlefilmheaderviewholder;
    }

    @Override
    public void onClick(View view) {
        holder.viewHolder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
