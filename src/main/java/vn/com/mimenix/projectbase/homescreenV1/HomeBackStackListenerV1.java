/*
 * On every back-stack change, refreshes the toolbar indicator first, then hands the container's
 * top fragment, null if the container is empty, to the activity's onFragmentSelected.
 */
package vn.com.mimenix.projectbase.homescreenV1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class HomeBackStackListenerV1 implements FragmentManager.OnBackStackChangedListener {
    final HomeActivityBase activity;

    HomeBackStackListenerV1(HomeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.updateNavigationIndicator();
        Fragment topFragment = activity.getSupportFragmentManager().findFragmentById(activity.getContainerId());
        activity.onFragmentSelected(topFragment);
    }
}
