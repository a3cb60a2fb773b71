/*
 * Deferred scroll for TvProgramListFragment. When run, and only while the fragment is added, it
 * places the given position at offset 0 of its recycler, which must use a LinearLayoutManager.
 */
package vn.com.mimenix.cliptv.tv;

import android.support.v7.widget.LinearLayoutManager;

class TvProgramListScrollTask implements Runnable {
    final TvProgramListFragment fragment;
    final int position;

    TvProgramListScrollTask(TvProgramListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            ((LinearLayoutManager) fragment.mRecycler.getRecyclerView()
                    .getLayoutManager()).scrollToPositionWithOffset(this.position, 0);
        }
    }
}
