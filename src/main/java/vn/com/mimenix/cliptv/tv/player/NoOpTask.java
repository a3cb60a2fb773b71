/*
 * Runnable whose run method is empty; posting it has no effect.
 */
package vn.com.mimenix.cliptv.tv.player;

class NoOpTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    NoOpTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
    }
}
