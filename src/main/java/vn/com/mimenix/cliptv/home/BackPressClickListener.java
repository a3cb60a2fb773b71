/*
 * Handles the toolbar's back or navigation click by checking which fragment is on top of
 * HomeActivity. On a pay-code screen it reopens the package list and pops one back-stack entry. On
 * a favorite or notification detail screen it only pops. Any other fragment opens the drawer
 * instead.
 */
package vn.com.mimenix.cliptv.home;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import vn.com.mimenix.cliptv.favorite.FavoriteDetailFragment;
import vn.com.mimenix.cliptv.notify.NotifiMenuDetailFragment;
import vn.com.mimenix.cliptv.payment.PayCodeClipFragment;

class BackPressClickListener implements View.OnClickListener {
  final HomeActivity activity;

  BackPressClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Log.e("HomeActivity", "BACK PRESS");
    Fragment currentTopFagment = activity.getCurrentFragment();
    if (currentTopFagment instanceof PayCodeClipFragment) {
      activity.openPackageList();
      // The pop happens only when more than one entry exists, so at least one back-stack entry
      // always stays in place.
      if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
        activity.getSupportFragmentManager().popBackStack();
      }
    } else if (currentTopFagment instanceof PayCodeClipFragment
        || currentTopFagment instanceof FavoriteDetailFragment
        || currentTopFagment instanceof NotifiMenuDetailFragment) {
      if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
        activity.getSupportFragmentManager().popBackStack();
      }
    } else {
      activity.openDrawer();
    }
  }
}
