/*
 * Passes a debounced tap to dayOfWeekClick on the ChannelProgramFragment it holds. ButterKnife's
 * debouncing base ignores a repeat tap that arrives before the previous tap has been handled.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DayOfWeekClickListener extends DebouncingOnClickListener {
  final ChannelProgramFragment_ViewBinding binding;

  final ChannelProgramFragment fragment;

  DayOfWeekClickListener(ChannelProgramFragment_ViewBinding binding,
      ChannelProgramFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dayOfWeekClick();
  }
}
