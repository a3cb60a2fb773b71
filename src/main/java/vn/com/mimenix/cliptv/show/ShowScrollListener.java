/*
 * Scroll listener that calls the ShowFragment's updateSlideShow on every scroll-state change, such
 * as starting, settling or stopping.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.RecyclerView;

class ShowScrollListener extends RecyclerView.OnScrollListener {
    final ShowFragment fragment;

    ShowScrollListener(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.updateSlideShow();
    }

}
