/*
 * Drives the auto-play countdown of a PlayCompletedFragment. Each run adds one to the fragment's
 * counter, moves its seek bar to match and reposts 100 ms later. When the counter reaches 100 it
 * resets to 0 and posts the AUTO_PLAY_NEXT_START event.
 */
package vn.com.mimenix.cliptv.film.player;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;

class AutoPlayCountdownRunnable implements Runnable {
    /**
     * Parent fragment.
     */
    final PlayCompletedFragment fragment;

    AutoPlayCountdownRunnable(PlayCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            // Starting from 0, reaching 100 takes 100 ticks, about ten seconds at 100 ms apart.
            // Nothing happens once the fragment is detached.
            if (fragment.countdown < 100) {
                fragment.countdown++;
                fragment.circleSeekBar.setValue(fragment.countdown);
                fragment.handler.postDelayed(fragment.countdownRunnable, 100);
            } else {
                fragment.countdown = 0;
                fragment.handler.removeCallbacks(this);
                fragment.postEvent(new ContentDetailEvent(
                        ContentDetailEvent.ContentDetailEventType.AUTO_PLAY_NEXT_START));
            }
        }
    }
}
