/*
 * Builds the tabs when the live-TV-by-provider request finishes. It prepends three fixed menus to
 * the server list, wraps the list in a new HomePagerAdapter, and rewires the fragment's ViewPager
 * and TabLayout around it. Loading is shown at start only when a network is present and is hidden
 * on both finish and error; an error also shows a toast.
 */
package vn.com.mimenix.cliptv.chanel;

import android.support.design.widget.TabLayout;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

class LiveTvMenuCallback implements HttpRequest.ResponseCallback<VegaObject<List<Menu>>> {
    final ChannelListFragment fragment;

    LiveTvMenuCallback(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Menu>> t) {
        fragment.hideLoading();
        if (t == null) {
            return;
        }
        //  set title menu

        ManagerTabNameTitleObject.getInstant(fragment.getContext())
                .setTitle(fragment.getString(R.string.item_menu_1_live_chanel));
        // The three fixed entries go in at indexes 0, 1 and 2 in that order, so server menus start
        // at index 3; a 5-item response, for example, becomes 8 tabs. The response list must allow
        // inserts.
        Menu menu = new Menu();
        menu.setTitle(fragment.getString(R.string.item_menu_1_live_chanel));
        menu.setType(Type.LIVE_CHANNEL);
        menu.setId(999);
        t.getData().add(0, menu);

        Menu likeChannelMenu = new Menu();
        likeChannelMenu.setTitle(fragment.getString(R.string.like_channel));
        likeChannelMenu.setType(Type.MAY_BE_YOU_LIKE_CHANEL);
        likeChannelMenu.setId(1001);
        t.getData().add(1, likeChannelMenu);

        Menu liveChannelMenu = new Menu();
        liveChannelMenu.setTitle(fragment.getString(R.string.item_menu_2_live_chanel));
        liveChannelMenu.setType(Type.LIVE_CHANNEL);
        liveChannelMenu.setId(1000);
        t.getData().add(2, liveChannelMenu);


        fragment.pagerAdapter = new HomePagerAdapter(
                fragment.getChildFragmentManager(), t.getData(),
                null, fragment.title, fragment.getContext());

        // Old pages and page listeners are cleared before the new adapter is set, so listeners
        // from an earlier load do not keep driving the tabs.
        fragment.viewPager.removeAllViews();
        fragment.viewPager.clearOnPageChangeListeners();
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
        fragment.tabLayout.setOnTabSelectedListener(new LiveChannelTabListener(this));
        fragment.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                fragment.tabLayout));
        // Index 2 is the live-channel entry with id 1000.
        if (fragment.menu.getType() == Type.LIVE_CHANNEL) {
            fragment.viewPager.setCurrentItem(2);
        }
        fragment.menuLoaded = false;
    }

    @Override
    public void onError(Throwable error) {
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        if (NetworkUtil.isConnected(fragment.getActivity())) {
            fragment.showDefaultLoading();
        }
    }
}
