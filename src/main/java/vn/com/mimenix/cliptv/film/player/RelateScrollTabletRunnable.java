/*
 * Tablet version of the related-list scroll: it moves the given position near the top of the
 * tablet fragment's list, provided that fragment is still attached.
 */
package vn.com.mimenix.cliptv.film.player;

import android.support.v7.widget.LinearLayoutManager;

import com.vn.vega.base.log.EventRecorder;

import vn.com.mimenix.cliptv.R;

class RelateScrollTabletRunnable implements Runnable {

    final RelateVideoFragmentTablet tablet;
    final int position;

    RelateScrollTabletRunnable(RelateVideoFragmentTablet tablet, int position) {
        this.tablet = tablet;
        this.position = position;
    }

    @Override
    public void run() {
        if (tablet.isAdded()) {
            int offset = tablet.getActivity().getResources().getInteger(R.integer.maximum);
            EventRecorder.recordEvent(RelateVideoFragmentTablet.TAG, "offset:" + offset);
            LinearLayoutManager layoutManager = (LinearLayoutManager) tablet.mRecycler.getRecyclerView().getLayoutManager();
            // Positions up to 2 go to the top. Larger positions subtract the integer resource
            // maximum: if maximum were 4, position 9 would put item 5 flush with the top edge.
            layoutManager.scrollToPositionWithOffset(position > 2 ? (position - offset) : 0, 0);
        }
    }
}
