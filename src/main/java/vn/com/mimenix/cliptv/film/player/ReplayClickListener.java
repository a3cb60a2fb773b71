/*
 * Replay button handler that records a suggestion-tracking analytics event and then posts
 * REPLAY_CLICK through the fragment.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ReplayClickListener implements View.OnClickListener {

    final ReplayVideoFragment fragment;

    ReplayClickListener(ReplayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking is sent before the event is posted, so it is recorded even if handling the
        // event changes the screen.
        AnalyticsTracker.getInstance(fragment.getContext())
                .trackVodSuggestion("Click play ", 57,"");
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.REPLAY_CLICK));
    }
}
