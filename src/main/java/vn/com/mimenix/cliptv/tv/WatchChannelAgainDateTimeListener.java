/*
 * Invokes WatchChannelAgainProgramFragment.dateTimeClick on a debounced tap. The stored binding
 * and fragment are final, set once in the constructor and never replaced.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchChannelAgainDateTimeListener extends DebouncingOnClickListener {
    final WatchChannelAgainProgramFragment_ViewBinding binding;
    final WatchChannelAgainProgramFragment fragment;

    WatchChannelAgainDateTimeListener(WatchChannelAgainProgramFragment_ViewBinding binding, WatchChannelAgainProgramFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.dateTimeClick();
    }
}
