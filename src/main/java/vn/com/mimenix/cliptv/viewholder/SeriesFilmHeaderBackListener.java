/*
 * On click, sends a BACK_CLICK event through sendEvent on the holder field of the series film
 * header holder it was given.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SeriesFilmHeaderBackListener implements View.OnClickListener {

    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderBackListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
