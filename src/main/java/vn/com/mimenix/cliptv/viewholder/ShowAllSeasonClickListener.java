package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Click handler for a series section's "show all" control. It sends SHOW_ALL_SECTION_FILM with a
 * season id.
 */
class ShowAllSeasonClickListener implements View.OnClickListener {

    final SectionSeriesFilmViewhoder viewHolder;

    ShowAllSeasonClickListener(SectionSeriesFilmViewhoder sectionSeriesFilmViewhoder) {
        this.viewHolder = sectionSeriesFilmViewhoder;
    }

    @Override
    public void onClick(View v) {
        int seasonId;
        int id;
        // With an empty season list nothing is sent. This also keeps get(0) below from failing.
        if (this.viewHolder.item.getSeasonList().size() > 0) {
            // Use the stored season id, or the first season when none is set
            id = ClipApplication.selectedSeasonId;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("=====>");
            if (id != 0) {
                seasonId = id;
            } else {
                seasonId = this.viewHolder.item.getSeasonList().get(0).getId();
            }
            stringBuilder.append(seasonId);
            Log.e("idSEASON", stringBuilder.toString());
            id = ClipApplication.selectedSeasonId;
            if (id != 0) {
                seasonId = id;
            } else {
                seasonId = this.viewHolder.item.getSeasonList().get(0).getId();
            }
            // The id sent is the same one logged above: ClipApplication.selectedSeasonId when it is
            // non-zero, otherwise the first season's id.
            this.viewHolder.seriesHolder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.SHOW_ALL_SECTION_FILM, Integer.valueOf(seasonId)));
        }
    }
}
