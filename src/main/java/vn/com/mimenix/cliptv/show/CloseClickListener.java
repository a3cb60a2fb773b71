/*
 * A debounced click handler for the close control that forwards each accepted click to
 * ShowMayBeYouLikeActivity.onClose().
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final ShowMayBeYouLikeActivity_ViewBinding binding;
  final ShowMayBeYouLikeActivity activity;

  CloseClickListener(ShowMayBeYouLikeActivity_ViewBinding binding, ShowMayBeYouLikeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClose();
  }
}
