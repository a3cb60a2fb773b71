/*
 * Scrolls the fragment's recycler so the item at the given position sits at its top edge, packaged
 * as a Runnable so it can be posted and run later.
 */
package vn.com.mimenix.cliptv.tv;

import android.support.v7.widget.LinearLayoutManager;

class CalendarChannelScrollTask implements Runnable {
    final TvProgramListCalendarChannelFagment fragment;
    final int position;

    CalendarChannelScrollTask(TvProgramListCalendarChannelFagment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The fragment may be detached by the time this runs, so the scroll is skipped then; the
        // cast requires a LinearLayoutManager, and offset 0 aligns the item flush with the start.
        if (fragment.isAdded()) {
            ((LinearLayoutManager) fragment.mRecycler.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
