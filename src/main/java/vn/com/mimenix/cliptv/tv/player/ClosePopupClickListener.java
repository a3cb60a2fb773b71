/*
 * Closes the replay popup on click. It first cancels the countdown, if one exists, so that
 * PlayCountdownTimer cannot open the player afterwards. It then logs the close and finishes the
 * activity.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ClosePopupClickListener implements View.OnClickListener {
    final ReplayLiveTvActivity activity;

    ClosePopupClickListener(ReplayLiveTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        AnalyticsTracker
                .getInstance(activity)
                .trackReplaySuggestion(
                        "Click close popup",
                        55,
                        "");
        activity.finish();
    }
}
