package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeasonClickListener implements View.OnClickListener {

    final SectionSeriesFilmViewhoder holder;

    SeasonClickListener(SectionSeriesFilmViewhoder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // holder.item must be a DetailFilmObject or the cast throws. A null or single-season list
        // ignores the click, so nothing is tracked.
        if (((DetailFilmObject) holder.item).getSeasonList() != null &&
                ((DetailFilmObject) holder.item).getSeasonList().size() > 1) {
            AnalyticsTracker.getInstance(holder.seriesHolder.spnListSeries.getContext())
                    .trackInfoPage("Click chọn season", 41, "");
            holder.showSeasonPopup(view);
            // Strips all four compound drawables from the spinner once the popup opens.
            holder.seriesHolder.spnListSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
