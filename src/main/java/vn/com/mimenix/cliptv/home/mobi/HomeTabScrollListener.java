package vn.com.mimenix.cliptv.home.mobi;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards every scroll-state change (idle, dragging or settling) to
 * HomeTabFragment.updateSlideshow, so the slideshow starts or stops as the list top enters or
 * leaves view.
 */
class HomeTabScrollListener extends RecyclerView.OnScrollListener {

    final HomeTabFragment fragment;

    HomeTabScrollListener(HomeTabFragment homeTabFragment) {
        fragment = homeTabFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.updateSlideshow();
    }
}
