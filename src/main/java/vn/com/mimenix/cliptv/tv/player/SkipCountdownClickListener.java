/*
 * Skips the wait by calling the timer's onFinish directly; the timer itself is not cancelled and
 * keeps ticking.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.View;

class SkipCountdownClickListener implements View.OnClickListener {
    final ReplayLiveTvActivity activity;

    SkipCountdownClickListener(ReplayLiveTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.countdownTimer.onFinish();
    }
}
