/*
 * Finishes the host activity of the StreamingDataCallback's fragment, but only while that fragment
 * is still added, so a delayed run after detachment does nothing.
 */
package vn.com.mimenix.cliptv.film.player;

class FinishActivityIfAddedRunnable implements Runnable {
    /**
     * Parent callback.
     */
    final StreamingDataCallback parent;

    FinishActivityIfAddedRunnable(StreamingDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.fragment.isAdded()) {
            parent.fragment.getActivity().finish();
        }
    }
}
