/*
 * Calls dateTimeClicktextview on WatchChannelAgainProgramFragment after a debounced tap. The
 * tapped view is not passed on, so the fragment method works from its own state alone.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchChannelAgainDateTextListener extends DebouncingOnClickListener {
    final WatchChannelAgainProgramFragment_ViewBinding binding;
    final WatchChannelAgainProgramFragment fragment;

    WatchChannelAgainDateTextListener(WatchChannelAgainProgramFragment_ViewBinding binding, WatchChannelAgainProgramFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.dateTimeClicktextview();
    }
}
