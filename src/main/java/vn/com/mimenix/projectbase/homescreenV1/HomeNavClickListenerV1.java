/*
 * Toolbar navigation click: ignored while the current fragment is locked, pops one entry when back
 * is possible, otherwise opens or closes the drawer and resyncs the toggle icon.
 */
package vn.com.mimenix.projectbase.homescreenV1;

import android.view.View;

class HomeNavClickListenerV1 implements View.OnClickListener {
    final HomeActivityBase activity;

    HomeNavClickListenerV1(HomeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isCurrentFragmentLocked()) {
            return;
        }
        if (activity.canGoBack()) {
            activity.getSupportFragmentManager().popBackStack();
            // popBackStack is queued; the back-stack listener refreshes again once the pop
            // applies.
            activity.updateNavigationIndicator();
        } else {
            if (activity.drawerHelper.isDrawerOpen()) {
                activity.drawerHelper.closeDrawer();
            } else {
                activity.drawerHelper.openDrawer();
            }
            activity.drawerHelper.drawerToggle.syncState();
        }
    }
}
