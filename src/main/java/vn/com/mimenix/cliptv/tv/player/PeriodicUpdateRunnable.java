/*
 * While the fragment is added and active, requests a fingerprinting check and schedules the
 * fragment's hideRunnable on hideHandler after 180000 ms. When the fragment is inactive, it
 * removes any pending posts of itself instead. When the fragment is not added, it does nothing.
 */
package vn.com.mimenix.cliptv.tv.player;

class PeriodicUpdateRunnable implements Runnable {

    final LiveTvPlayerFragment fragment;

    PeriodicUpdateRunnable(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            if (fragment.isActive) {
                fragment.requestFingerPrinting();
                fragment.hideHandler.postDelayed(fragment.hideRunnable, 180000);
            } else {
                fragment.hideHandler.removeCallbacks(this);
            }
        }
    }
}
