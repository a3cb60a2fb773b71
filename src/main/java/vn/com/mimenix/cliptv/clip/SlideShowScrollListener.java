/*
 * Re-checks the slideshow's auto-scroll whenever the grid's scroll state changes, so it runs only
 * while the top item is visible.
 */
package vn.com.mimenix.cliptv.clip;

import android.support.v7.widget.RecyclerView;

class SlideShowScrollListener extends RecyclerView.OnScrollListener {
    SlideShowScrollListener(ClipFragment fragment) {
        this.fragment = fragment;
    }

    private final ClipFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.updateSlideShowScroll();
    }
}
