/*
 * Routes a debounced click on the warning screen's cancel view to the activity's cancelClick,
 * which closes it. The binding constructor attaches this listener and unbind detaches it.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final PaymentExpiredOrCancelWaringActivity_ViewBinding binding;
  final PaymentExpiredOrCancelWaringActivity activity;

  CancelClickListener(
      PaymentExpiredOrCancelWaringActivity_ViewBinding binding,
      PaymentExpiredOrCancelWaringActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.cancelClick();
  }
}
