/*
 * Tab selection handler installed by LiveTvMenuCallback: it copies the selected tab's label into
 * the shared ManagerTabNameTitleObject, moves the pager to the same position and, for position 2,
 * posts a REFRESH_DATA ContentDetailEvent.
 */
package vn.com.mimenix.cliptv.chanel;

import android.support.design.widget.TabLayout;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;

class LiveChannelTabListener implements TabLayout.OnTabSelectedListener {
    final LiveTvMenuCallback listener;

    LiveChannelTabListener(LiveTvMenuCallback callback) {
        listener = callback;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The label is the tab text that setupWithViewPager took from the adapter's page titles.
        String title = listener.fragment.tabLayout.getTabAt(tab.getPosition())
                .getText().toString();
        ManagerTabNameTitleObject.getInstant(
                listener.fragment.getContext())
                .setTitle(title);

        listener.fragment.viewPager.setCurrentItem(tab.getPosition());

        // Position 2 holds the second inserted live-channel menu, id 1000, which is also the page
        // the callback opens first.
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
