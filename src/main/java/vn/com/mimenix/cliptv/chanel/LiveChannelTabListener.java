package vn.com.mimenix.cliptv.chanel;

import android.support.design.widget.TabLayout;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;

/**
 * Tab listener for pages built by LiveTvMenuCallback. It keeps the shared tab title and the pager
 * in step with the selected tab.
 */
class LiveChannelTabListener implements TabLayout.OnTabSelectedListener {
    final LiveTvMenuCallback listener;

    LiveChannelTabListener(LiveTvMenuCallback callback) {
        listener = callback;
    }

    @Override
    public void c(TabLayout.Tab tab) {
        String title = listener.fragment.tabLayout.b(tab.c())
                .d().toString();
        ManagerTabNameTitleObject.getInstant(
                listener.fragment.getContext())
                .setTitle(title);

        listener.fragment.viewPager.setCurrentItem(tab.c());

        // 2 is the same index the menu callbacks open for live channels. Only that page is told to
        // refresh on selection.
        if (tab.c() == 2) {
            listener.fragment.postEvent(new ContentDetailEvent(
                    ContentDetailEvent.ContentDetailEventType.REFRESH_DATA));
        }
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }
}
