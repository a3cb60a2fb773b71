/*
 * Debounced click handler that forwards a click to PaymentExpiredOrCancelWaringActivity.BackClick.
 * ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, and the binding reference
 * is only stored.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final PaymentExpiredOrCancelWaringActivity_ViewBinding binding;
  final PaymentExpiredOrCancelWaringActivity activity;

  BackClickListener(PaymentExpiredOrCancelWaringActivity_ViewBinding binding,
      PaymentExpiredOrCancelWaringActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.BackClick();
  }
}
