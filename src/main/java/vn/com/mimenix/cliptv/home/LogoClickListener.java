package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced logo click that sends the activity back to home.
 */
class LogoClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;
  final HomeActivity activity;

  LogoClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.goHome();
  }
}
