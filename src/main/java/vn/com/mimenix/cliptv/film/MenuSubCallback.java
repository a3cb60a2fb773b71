/*
 * Turns the sub-menu reply into the category pager: each returned Menu becomes a page in a new
 * HomePagerAdapter, and the tabs are linked to the pager in both directions. The reply is stored
 * in the fragment's menuResponse and adapter fields, and the fragment's rowObjects and title go
 * into the adapter.
 */
package vn.com.mimenix.cliptv.film;

import android.support.design.widget.TabLayout;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

class MenuSubCallback implements HttpRequest.ResponseCallback<VegaObject<List<Menu>>>{
    final CategoryTabFragment fragment;

    MenuSubCallback(final CategoryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Shows the spinner only when connected. Both onError and onFinish hide it, so any reply
        // or failure ends the loading state.
        if (NetworkUtil.isConnected(fragment.getActivity()))
            fragment.showDefaultLoading();
    }

    @Override
    public void onError(Throwable e) {
        fragment.hideLoading();
    }

    @Override
    public void onFinish(VegaObject<List<Menu>> menuVegaObject) {
        fragment.hideLoading();
        // A null reply leaves the current pager and tabs as they are.
        if (menuVegaObject != null) {
            // sub menus take the type of the parent menu
            for(int i=0;i<menuVegaObject.getData().size();i++){
                menuVegaObject.getData().get(i).setType(fragment.menu.getType());
            }
            fragment.menuResponse = menuVegaObject;
            fragment.adapter = new HomePagerAdapter(fragment.getChildFragmentManager(), menuVegaObject.getData(), fragment.rowObjects, fragment.title, fragment.getContext());
            fragment.viewPager.setAdapter(fragment.adapter);
            // Clears old page listeners first, so a repeated reply does not leave listeners that
            // still point at a replaced adapter.
            fragment.viewPager.clearOnPageChangeListeners();
            fragment.tabLayout.setupWithViewPager(fragment.viewPager);
            // TabSelectedListener gets this callback, through which it can reach the fragment.
            fragment.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
            fragment.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(fragment.tabLayout));
        }
    }
}
