/*
 * Saves a VideoPlayerFragment's progress once a minute on its main handler, setting
 * skipBackPressedEvent before each save. It stops rescheduling once the fragment loses its
 * activity or is detached.
 */
package vn.com.mimenix.cliptv.film.player;

class PeriodicRefreshRunnable implements Runnable {

    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    PeriodicRefreshRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.isAdded()) {
            fragment.skipBackPressedEvent = true;
            fragment.saveProgress();
            fragment.mainHandler.postDelayed(this, 60 * 1000);
        } else {
            fragment.mainHandler.removeCallbacks(this);
        }

    }
}
