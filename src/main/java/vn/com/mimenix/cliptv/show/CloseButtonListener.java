/*
 * Close-button handler for a ButterKnife view binding. The debouncing base class filters out rapid
 * repeat clicks, and each accepted click calls the activity's onClose.
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonListener extends DebouncingOnClickListener {
  final ClipMayBeYouLikeActivity_ViewBinding binding;
  final ClipMayBeYouLikeActivity activity;

  CloseButtonListener(final ClipMayBeYouLikeActivity_ViewBinding binding, final ClipMayBeYouLikeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    this.activity.onClose();
  }
}
