/*
 * Closes the series section holder's season popup whenever the view this listener is attached to
 * is clicked.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final SectionSeriesFilmViewhoder viewHolder;

    DismissOnClickListener(SectionSeriesFilmViewhoder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.seasonPopup.dismiss();
    }
}
