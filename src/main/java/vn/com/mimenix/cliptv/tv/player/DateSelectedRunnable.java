/*
 * Posts two ClickEvents through the fragment for one chosen DateSchedule: DATE_SELECTED first,
 * then WATCH_AGAIN_DATE_SELECTED. Both carry the same schedule object, so subscribers to either
 * event see the same selection.
 */
package vn.com.mimenix.cliptv.tv.player;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.DateSchedule;

class DateSelectedRunnable implements Runnable {
    private final DateSchedule schedule;
    private final LiveTvPlayerFragment fragment;

    DateSelectedRunnable(LiveTvPlayerFragment liveTvPlayerFragment, DateSchedule dateSchedule) {
        this.fragment = liveTvPlayerFragment;
        this.schedule = dateSchedule;
    }

    @Override
    public void run()
    {
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.DATE_SELECTED, schedule));
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.WATCH_AGAIN_DATE_SELECTED, schedule));
    }
}
