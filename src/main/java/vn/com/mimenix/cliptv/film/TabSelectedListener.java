/*
 * On tab selection, clears the title held by ManagerTabNameTitleObject, tracks the click with the
 * selected tab's text, then moves the owning fragment's ViewPager to the same position. Any
 * exception from clearing or tracking is swallowed so that paging still happens; unselect and
 * reselect do nothing.
 */
package vn.com.mimenix.cliptv.film;

import android.support.design.widget.TabLayout;

import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MenuSubCallback owner;

    TabSelectedListener(MenuSubCallback owner) {
      this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      try {
        ManagerTabNameTitleObject.getInstant(owner.fragment.getContext())
            .setTitle("");
        AnalyticsTracker.getInstance(owner.fragment.getActivity()).trackFilm("Click ",
            34,
            owner.fragment.tabLayout.getTabAt(tab.getPosition()).getText().toString());
      } catch (Exception e) {
        // Tracking failures are ignored.
      }

      owner.fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

  }
