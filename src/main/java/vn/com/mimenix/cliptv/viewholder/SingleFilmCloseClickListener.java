/*
 * Click handler for the close control in a single-film header: each click sends a close click
 * event through the header's inner view holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SingleFilmCloseClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmCloseClickListener(SingleFilmHeaderViewHolder singlefilmheaderviewholder) {
        this.holder = singlefilmheaderviewholder;
    }

    @Override
    public void onClick(View view) {
        holder.viewHolder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.CLICK_CLOSE));
    }
}
