/*
 * Delayed action for StreamingDataFallbackCallback that finishes the fragment's activity, and
 * skips the call once the fragment is no longer added.
 */
package vn.com.mimenix.cliptv.film.player;

class FinishActivityRunnable implements Runnable {
    /**
     * Parent callback.
     */
    final StreamingDataFallbackCallback parent;

    FinishActivityRunnable(StreamingDataFallbackCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.fragment.isAdded()) {
            parent.fragment.getActivity().finish();
        }
    }
}
