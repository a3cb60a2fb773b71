package vn.com.mimenix.cliptv.home.mobi;

import android.support.v7.widget.RecyclerView;

/**
 * Every scroll state change rechecks whether the home slideshow should run.
 */
class HomeScrollListener2 extends RecyclerView.OnScrollListener {

    final HomeFragment2 fragment;

    HomeScrollListener2(HomeFragment2 homeFragment2) {
        fragment = homeFragment2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.updateSlideshow();
    }
}
