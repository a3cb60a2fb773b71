package vn.com.mimenix.cliptv.home;

import android.view.View;

/**
 * The toolbar's menu button: opens the drawer.
 */
class MenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDrawer();
    }
}
