/*
 * Scroll listener that, after the base handling, calls updateSlideScroll on its HomeRowFragment
 * each time the RecyclerView's scroll state changes.
 */
package vn.com.mimenix.cliptv.film;

import android.support.v7.widget.RecyclerView;

class PagingScrollListener extends RecyclerView.OnScrollListener {

    final HomeRowFragment fragment;

    PagingScrollListener(HomeRowFragment f) {
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


        fragment.updateSlideScroll();
    }
}
