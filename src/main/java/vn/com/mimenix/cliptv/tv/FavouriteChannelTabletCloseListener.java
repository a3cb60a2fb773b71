/*
 * Forwards a debounced tap to FavouriteChannelFragmentTablet.closeClick, so rapid repeat taps are
 * filtered by DebouncingOnClickListener before reaching the fragment.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouriteChannelTabletCloseListener extends DebouncingOnClickListener {
    final FavouriteChannelFragmentTablet_ViewBinding binding;
    final FavouriteChannelFragmentTablet fragment;

    FavouriteChannelTabletCloseListener(FavouriteChannelFragmentTablet_ViewBinding binding, FavouriteChannelFragmentTablet fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.closeClick();
    }
}
