/*
 * Opens the profile screen from the drawer. It keeps the drawer open, marks the first PROFILE menu
 * item as selected, refreshes the menu list and then calls openProfile.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;

class ProfileClickListener implements View.OnClickListener {
  final HomeActivity activity;

  ProfileClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.keepDrawerOpen = true;
    if (activity.menuAdapter != null && activity.menuAdapter.getItemCount() > 0) {
      for (int idx = 0; idx < activity.menuAdapter.getItemCount(); idx++) {
        // Each item is cast to ClipCategoryItem, so every adapter entry up to the match must be
        // one; any other type would throw here.
        if (((ClipCategoryItem) activity.menuAdapter.getItem(
            idx)).getContentType() == ItemClipCategoryContent.ClipCategoryType.PROFILE) {
          ((ClipCategoryItem) activity.menuAdapter.getItem(idx)).setSelected(true);
          break;
        }
      }
    }
    activity.menuAdapter.notifyDataSetChanged();
    activity.openProfile();
  }
}
