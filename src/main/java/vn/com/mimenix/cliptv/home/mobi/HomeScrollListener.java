/*
 * Calls HomeFragment.updateSlideScroll on each scroll state change of the list it is attached to:
 * idle, dragging or settling.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        homeFragment.updateSlideScroll();
    }
}
