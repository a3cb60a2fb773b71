/*
 * Every 180000 ms (three minutes), sends an analytics log and runs the rule check while the
 * fragment is attached. Once the fragment is detached, it removes its own pending posts and stops
 * rescheduling.
 */
package vn.com.mimenix.cliptv.tv.player;

class PeriodicSyncRunnable implements Runnable {

    final LiveTvPlayerFragment fragment;

    PeriodicSyncRunnable(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.isAdded()) {
            fragment.sendAnalyticsLog();
            fragment.checkRule();
            fragment.timeoutHandler.postDelayed(this, 180000);
        } else {
            fragment.timeoutHandler.removeCallbacks(this);
        }
    }
}
