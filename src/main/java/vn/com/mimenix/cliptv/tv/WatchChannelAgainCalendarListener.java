/*
 * Routes a debounced tap to WatchChannelAgainProgramFragment.calendarClick; it is one of several
 * listeners that share the same binding and fragment pair, and each forwards to a different
 * fragment method.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchChannelAgainCalendarListener extends DebouncingOnClickListener {
    final WatchChannelAgainProgramFragment_ViewBinding binding;
    final WatchChannelAgainProgramFragment fragment;

    WatchChannelAgainCalendarListener(WatchChannelAgainProgramFragment_ViewBinding binding, WatchChannelAgainProgramFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.calendarClick();
    }
}
