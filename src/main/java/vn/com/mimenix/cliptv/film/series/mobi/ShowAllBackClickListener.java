/*
 * Back-button listener for ShowAllSectionSeriesFilmFragment: a click only posts a BACK_CLICK
 * ClickEvent through the fragment, leaving navigation to whatever handles that event.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ShowAllBackClickListener implements View.OnClickListener {
    final ShowAllSectionSeriesFilmFragment fragment;
    ShowAllBackClickListener(ShowAllSectionSeriesFilmFragment fragment) { this.fragment = fragment; }

    @Override public void onClick(View v) {
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
