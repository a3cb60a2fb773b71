/*
 * Runs a one-second countdown on a FilmSeriesPlayCompletedFragment. Each tick moves one second
 * from totalSeconds to countdown, updates the donut progress and the seconds label, then reposts.
 * At zero it logs an analytics event and plays the next item.
 */
package vn.com.mimenix.cliptv.film.player;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class CountdownRunnable implements Runnable {
    /**
     * Parent fragment.
     */
    final FilmSeriesPlayCompletedFragment fragment;

    CountdownRunnable(FilmSeriesPlayCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            // For example, totalSeconds of 3 shows 2s, 1s and 0s over three ticks, and the fourth
            // tick plays next.
            if (fragment.totalSeconds > 0) {
                fragment.countdown++;
                fragment.totalSeconds--;
                fragment.donutProgress.setProgress(fragment.countdown);
                fragment.tv_time.setText(fragment.totalSeconds + "s");
                fragment.handler.postDelayed(
                        fragment.countdownTask, 1000);
            } else {
                AnalyticsTracker.getInstance(fragment.getContext()).trackVodSuggestion(
                        "Wait play", 56, "");
                fragment.totalSeconds = 0;
                fragment.handler.removeCallbacks(this);
                fragment.playNext();
            }
        }
    }
}
