package vn.com.mimenix.cliptv.film.player;

/**
 * Sends the player log every 60 s while the fragment is attached. Once it is detached, the
 * runnable unschedules itself.
 */
class PlayerLogRunnable implements Runnable {

    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PlayerLogRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.isAdded()) {
            fragment.sendPlayerLog();
            fragment.logHandler.postDelayed(this, 60 * 1000);
        } else {
            fragment.logHandler.removeCallbacks(this);
        }
    }
}
