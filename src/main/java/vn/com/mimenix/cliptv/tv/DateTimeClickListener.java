/*
 * Passes a debounced tap to dateTimeClick on the ChannelProgramFragment it holds. ButterKnife's
 * debouncing base swallows a second tap that lands before the first is handled.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateTimeClickListener extends DebouncingOnClickListener {
  final ChannelProgramFragment_ViewBinding binding;

  final ChannelProgramFragment fragment;

  DateTimeClickListener(ChannelProgramFragment_ViewBinding binding,
      ChannelProgramFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dateTimeClick();
  }
}
