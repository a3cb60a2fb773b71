/*
 * Builds the tabs when the sub-menu request finishes. For a LIVE_CHANNEL category it prepends the
 * same three fixed menus as LiveTvMenuCallback and opens tab 2; for any other type the server list
 * is used as it arrived. Loading is shown at start only when online and is hidden on finish or
 * error; unlike LiveTvMenuCallback, an error shows no toast.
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

class MenuSubCallback implements HttpRequest.ResponseCallback<VegaObject<List<Menu>>> {
    final ChannelListFragment fragment;

    MenuSubCallback(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Menu>> t) {
        fragment.hideLoading();
        if (t == null) {
            return;
        }
        if (fragment.menu.getType() == Type.LIVE_CHANNEL) {
            //  set title menu

            ManagerTabNameTitleObject.getInstant(fragment.getContext())
                    .setTitle(fragment.getString(R.string.item_menu_1_live_chanel));
            // Inserted at 0, 1 and 2 in order, so a 4-item response gives the adapter 7 menus,
            // with server menus from index 3 onward. The response list must allow inserts.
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
        }


        fragment.pagerAdapter = new HomePagerAdapter(
                fragment.getChildFragmentManager(), t.getData(),
                null, fragment.title, fragment.getContext());

        // Page listeners are cleared after the new adapter is set and before setupWithViewPager,
        // so only the listeners added from here on stay attached to the pager.
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.viewPager.clearOnPageChangeListeners();
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
        fragment.tabLayout.setOnTabSelectedListener(new SubMenuTabListener(this));
        fragment.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                fragment.tabLayout));
        if (fragment.menu.getType() == Type.LIVE_CHANNEL) {
            fragment.viewPager.setCurrentItem(2);
        }
        // True marks that the sub-menu source built the current tabs.
        fragment.menuLoaded = true;

    }

    @Override
    public void onError(Throwable error) {
        // No message is shown, and the tabs from any earlier load are left in place.
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        if (NetworkUtil.isConnected(fragment.getActivity())) {
            fragment.showDefaultLoading();
        }
    }
}
