/*
 * Runnable that replaces the fragment in HomeActivity's home container with the given fragment and
 * bundle, so the swap is deferred until the runnable is run.
 */
package vn.com.mimenix.cliptv.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vn.com.mimenix.cliptv.R;

class ShowFragmentRunnable implements Runnable {
  final HomeActivity activity;
  final Fragment fragment;
  final Bundle bundle;

  ShowFragmentRunnable(HomeActivity activity, Fragment fragment, Bundle bundle) {
    this.activity = activity;
    this.fragment = fragment;
    this.bundle = bundle;
  }

  @Override public void run() {
    activity.replaceFragment(fragment, bundle, R.id.container_home);
  }
}
