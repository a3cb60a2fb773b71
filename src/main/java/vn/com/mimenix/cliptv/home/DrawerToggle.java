/*
 * Drawer toggle for HomeActivity that refreshes the options menu whenever the drawer opens or
 * closes. On opening, it loads the main menu if none is held yet; otherwise it only refreshes the
 * notification count.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
  /**
   * The HomeActivity whose menus and menu list are used. It is passed separately from the host
   * activity that goes to the superclass.
   */
  final HomeActivity activity;

  DrawerToggle(HomeActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
      int closeDrawerContentDescRes) {
    super(hostActivity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    this.activity = activity;
  }

  @Override public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
  }

  @Override public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    // A null or empty menu list counts as not loaded, so each opening requests the menu again
    // while the list stays empty.
    if (activity.menus == null || activity.menus.size() == 0) {
      activity.loadMainMenu();
    } else {
      activity.loadNotifyCount();
    }
  }
}
