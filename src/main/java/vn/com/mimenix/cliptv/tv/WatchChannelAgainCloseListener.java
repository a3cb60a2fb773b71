/*
 * Sends a debounced tap to the watch-again fragment's closeClick. The view argument is ignored, so
 * any view this listener is attached to gets the same close handling.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchChannelAgainCloseListener extends DebouncingOnClickListener {
    final WatchChannelAgainProgramFragment_ViewBinding binding;
    final WatchChannelAgainProgramFragment fragment;

    WatchChannelAgainCloseListener(WatchChannelAgainProgramFragment_ViewBinding binding, WatchChannelAgainProgramFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.closeClick();
    }
}
