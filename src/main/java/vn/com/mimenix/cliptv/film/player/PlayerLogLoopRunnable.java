/*
 * Sends the player log through logHandler, then again once a minute, for as long as the fragment
 * is attached to an activity.
 */
package vn.com.mimenix.cliptv.film.player;

class PlayerLogLoopRunnable implements Runnable {

    private final VideoPlayerFragment fragment;

    PlayerLogLoopRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Once detached, pending posts are removed and no new one is queued, which ends the loop.
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            fragment.logHandler.removeCallbacks(this);
            return;
        } else {
            fragment.sendPlayerLog();
        }

        // every minute do this again
        fragment.logHandler.postDelayed(this, 60 * 1000);
    }
}
