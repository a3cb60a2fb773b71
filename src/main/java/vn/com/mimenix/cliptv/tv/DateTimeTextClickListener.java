/*
 * Passes a debounced tap to dateTimeClicktextview on the ChannelProgramFragment it holds.
 * ButterKnife's debouncing base drops a repeat tap that comes before the earlier tap has been
 * handled.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateTimeTextClickListener extends DebouncingOnClickListener {
  final ChannelProgramFragment_ViewBinding binding;

  final ChannelProgramFragment fragment;

  DateTimeTextClickListener(ChannelProgramFragment_ViewBinding binding,
      ChannelProgramFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dateTimeClicktextview();
  }
}
