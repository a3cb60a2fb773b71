/*
 * Opens the player at once when the progress ring is clicked. It logs the click, sets
 * countdownSeconds back to 15 and calls startLiveTvPlayer, which needs the program to be loaded.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class PlayClickListener implements View.OnClickListener {
    final ReplayLiveTvActivity activity;

    PlayClickListener(ReplayLiveTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker
                .getInstance(activity)
                .trackReplaySuggestion(
                        "Click play ",
                        54,
                        "");
        activity.countdownSeconds = 15;
        activity.startLiveTvPlayer();
    }
}
