/*
 * Scrolls the related-programs list so the given position lands near the top, provided the
 * fragment is still attached.
 */
package vn.com.mimenix.cliptv.film.player;

import android.support.v7.widget.LinearLayoutManager;

import com.vn.vega.base.log.EventRecorder;

import vn.com.mimenix.cliptv.R;

class RelateScrollRunnable implements Runnable {

    final RelateVideoFragment fragment;
    final int position;

    RelateScrollRunnable(RelateVideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            int offset = fragment.getActivity().getResources().getInteger(R.integer.maximum);
            EventRecorder.recordEvent(RelateVideoFragment.TAG, "offset:" + offset);
            LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.mRecycler.getRecyclerView().getLayoutManager();
            // Positions up to 2 scroll to the very top. Larger positions back off by the integer
            // resource maximum: with maximum 3, position 10 puts item 7 at the top edge with no
            // pixel offset.
            layoutManager.scrollToPositionWithOffset(position > 2 ? (position - offset) : 0, 0);
        }
    }
}
