/*
 * Click listener that reads the fragment currently in the home container and tests whether it is a
 * HomeFragment.
 */
package vn.com.mimenix.cliptv.home;

import android.support.v4.app.Fragment;
import android.view.View;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.home.mobi.HomeFragment;

class ContainerFragmentCheckClickListener implements View.OnClickListener {
  final HomeActivity activity;

  ContainerFragmentCheckClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // findFragmentById returns null when the container holds no fragment, and instanceof then
    // gives false without throwing.
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
    // The result is not used; the click has no further effect.
    boolean isHomeFragment = fragment instanceof HomeFragment;
  }
}
