/*
 * Countdown for the replay popup. It fills the activity's circular progress bar while running, and
 * when it ends it logs the wait and opens the player through startLiveTvPlayer.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.os.CountDownTimer;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class PlayCountdownTimer extends CountDownTimer {
    final ReplayLiveTvActivity activity;

    PlayCountdownTimer(ReplayLiveTvActivity a, long millis, long interval) {
        super(millis, interval);
        activity = a;
    }

    @Override
    public void onFinish() {
        AnalyticsTracker
                .getInstance(activity)
                .trackReplaySuggestion(
                        "Wait play",
                        53,
                        "");
        activity.startLiveTvPlayer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only ticks whose remaining time is a multiple of 10 ms update the bar. Progress is 1500
        // minus the remaining hundredths of a second: 15000 ms left gives 0, 7500 gives 750 and 10
        // gives 1499.
        if (millisUntilFinished % 10 == 0) {
            int progress = (int) ((millisUntilFinished / 10 - 1500) * -1);
            activity.donutProgress.setProgress(progress);
        }
    }
}
