/*
 * Forwards a debounced tap to dateTimeClickLiner, an entry point separate from dateTimeClick and
 * dateTimeClicktextview, so each of the three date-time targets reaches its own fragment method.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchChannelAgainDateTimeLinerListener extends DebouncingOnClickListener {
    final WatchChannelAgainProgramFragment_ViewBinding binding;
    final WatchChannelAgainProgramFragment fragment;

    WatchChannelAgainDateTimeLinerListener(WatchChannelAgainProgramFragment_ViewBinding binding, WatchChannelAgainProgramFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.dateTimeClickLiner();
    }
}
