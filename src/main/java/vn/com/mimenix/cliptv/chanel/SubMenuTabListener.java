/*
 * Tab selection handler installed by MenuSubCallback; like LiveChannelTabListener, it stores the
 * tab label as the shared title, moves the pager, and posts REFRESH_DATA when position 2 is
 * chosen.
 */
package vn.com.mimenix.cliptv.chanel;

import android.support.design.widget.TabLayout;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;

class SubMenuTabListener implements TabLayout.OnTabSelectedListener {
    final MenuSubCallback listener;

    SubMenuTabListener(MenuSubCallback callback) {
        listener = callback;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String title = listener.fragment.tabLayout.getTabAt(tab.getPosition())
                .getText().toString();
        ManagerTabNameTitleObject.getInstant(listener.fragment.getContext())
                .setTitle(title);

        listener.fragment.viewPager.setCurrentItem(tab.getPosition());

        // Position 2 is the inserted live-channel entry only for LIVE_CHANNEL categories; for
        // other types it is the third server menu, and the refresh event is posted all the same.
        if (tab.getPosition() == 2) {
            listener.fragment.postEvent(new ContentDetailEvent(
                    ContentDetailEvent.ContentDetailEventType.REFRESH_DATA));
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
