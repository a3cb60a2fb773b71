/*
 * Debounced click handler that forwards a close tap to the fragment's closeClick;
 * DebouncingOnClickListener filters rapid repeat taps before doClick is reached.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouriteChannelCloseListener extends DebouncingOnClickListener {
    final FavouriteChannelFragment_ViewBinding binding;
    final FavouriteChannelFragment fragment;

    FavouriteChannelCloseListener(FavouriteChannelFragment_ViewBinding binding, FavouriteChannelFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.closeClick();
    }
}
