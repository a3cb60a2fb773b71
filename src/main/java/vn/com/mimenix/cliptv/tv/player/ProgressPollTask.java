/*
 * Reposts itself on the fragment's pendingHandler every 100 ms and does nothing else until it is
 * removed.
 */
package vn.com.mimenix.cliptv.tv.player;

class ProgressPollTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    ProgressPollTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.pendingHandler.postDelayed(this, 100);
    }
}
