/*
 * When the popup this listener is set on closes, puts the down arrow back as the series spinner's
 * right drawable and clears the other three sides.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.PopupWindow;

import vn.com.mimenix.cliptv.R;

class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    final SectionSeriesFilmViewhoder viewHolder;

    SpinnerDismissListener(SectionSeriesFilmViewhoder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onDismiss() {
        this.viewHolder.seriesHolder.spnListSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_down, 0);
    }
}
