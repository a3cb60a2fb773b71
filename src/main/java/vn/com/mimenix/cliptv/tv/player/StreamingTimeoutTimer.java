/*
 * Counts down the given time and, when it ends, opens the fragment's time-limit screen. Ticks are
 * ignored.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.os.CountDownTimer;

class StreamingTimeoutTimer extends CountDownTimer {

    final LiveTvPlayerFragment fragment;

    StreamingTimeoutTimer(LiveTvPlayerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Not used here
    }

    @Override
    public void onFinish() {
        fragment.openTimeLimitScreen();
    }
}
