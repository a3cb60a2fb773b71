/*
 * Handles taps on a series section's season selector. When there is more than one season, it logs
 * an info-page analytics event, opens the season popup anchored on the tapped view, and then
 * clears the selector's icons.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SeasonClickListener implements View.OnClickListener {

    final SectionSeriesFilmViewhoder holder;

    SeasonClickListener(SectionSeriesFilmViewhoder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null or single-season list ignores the click, so nothing is tracked.
        if (holder.item.getSeasonList() != null &&
                holder.item.getSeasonList().size() > 1) {
            AnalyticsTracker.getInstance(holder.seriesHolder.spnListSeries.getContext())
                    .trackInfoPage("Click chọn season", 41, "");
            holder.showSeasonPopup(view);
            // Passing 0 for all four sides removes every compound drawable from the selector.
            holder.seriesHolder.spnListSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
