/*
 * On click, sends a CLICK_CLOSE event through sendEvent on the holder field of the series film
 * header holder it was given.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SeriesFilmHeaderCloseListener implements View.OnClickListener {

    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderCloseListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.CLICK_CLOSE));
    }
}
