/*
 * Counts down the suggestion screen once a second through the fragment's handler and shared
 * fields. When countdownStart reaches 0, it logs the wait, clears the static playContinue flag and
 * opens the next episode.
 */
package vn.com.mimenix.cliptv.film.player;

import android.text.Html;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SuggestCountdownRunnable implements Runnable {
    final SuggestFilmContinueFragment fragment;
    SuggestCountdownRunnable(final SuggestFilmContinueFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the fragment is detached, nothing is posted again, so the loop ends quietly.
        if(fragment.isAdded()) {
            // With countdownStart at 3, three ticks show 2s, 1s and 0s, and the fourth tick takes
            // the else branch.
            if (fragment.countdownStart > 0) {
                fragment.countdown += 1;
                fragment.countdownStart -= 1;
                // Shows the next label and the remaining seconds in two different colors.
                fragment.txtTime.setText(Html.fromHtml("<font color='#ffffff'>" + fragment.getString(R.string.next) + "</font><font color='#f7941e'> " + fragment.countdownStart + "s</font>"));
                fragment.handler.postDelayed(fragment.countdownTask, 1000);
            } else {
                AnalyticsTracker.getInstance(fragment.getContext()).trackVodSuggestion("Wait play", 56, "");
                fragment.countdownStart = 0;
                // Removes any queued repeat of this task before the next episode opens, so it
                // cannot open twice.
                fragment.handler.removeCallbacks(this);
                SuggestFilmContinueFragment.playContinue = false;
                fragment.openNextEpisode();
            }
        }
    }
}
