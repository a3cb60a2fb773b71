/*
 * Debounced click handler that forwards a click to
 * PaymentExpiredOrCancelWaringActivity.rechargeClick. The binding reference is stored but doClick
 * does not read it.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
  final PaymentExpiredOrCancelWaringActivity_ViewBinding binding;
  final PaymentExpiredOrCancelWaringActivity activity;

  RechargeClickListener(PaymentExpiredOrCancelWaringActivity_ViewBinding binding,
      PaymentExpiredOrCancelWaringActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.rechargeClick();
  }
}
