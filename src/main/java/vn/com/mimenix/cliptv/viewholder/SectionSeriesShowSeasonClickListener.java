/*
 * On a click, this listener sends a season-display event through the row holder. The event carries
 * one season from the section's season list, picked by the position given at construction.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SectionSeriesShowSeasonClickListener implements View.OnClickListener {
    final SectionSeriesShowViewhoder section;
    final SectionSeriesShowViewhoder.ShowViewHoder holder;
    final int position;


    SectionSeriesShowSeasonClickListener(SectionSeriesShowViewhoder section, SectionSeriesShowViewhoder.ShowViewHoder holder, int position) {

        this.section = section;

        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // Position 0 maps to index 0 and any other position to position minus 1. So positions 0
        // and 1 both pick the first season, and position 3 picks index 2.
        holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.SHOW_FRAGMENT_DISPLAY_SEASON, section.item.getSeasonList().get(position == 0 ? position : position - 1)));

    }
}
