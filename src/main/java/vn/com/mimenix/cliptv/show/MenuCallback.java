/*
 * Last step of the category load. The sub-menu list, the home rows collected earlier and the
 * category title build a HomePagerAdapter, which is attached to the view pager and linked to the
 * tab layout. The loading view is hidden on every outcome.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.DisPlayType;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

class MenuCallback implements HttpRequest.ResponseCallback<VegaObject<List<Menu>>> {
  final ShowCategoryFragment fragment;

  MenuCallback(final ShowCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
      this.fragment.showDefaultLoading();
    }
  }

  @Override
  public void onFinish(final VegaObject<List<Menu>> result) {
    this.fragment.hideLoading();
    // A null result leaves the pager without a new adapter; a null data list is still passed to
    // the adapter.
    if (result != null) {
      List<Menu> filterLists = result.getData();
      // The boolean flag is true only when the category's display type is LIST_DATA.
      this.fragment.pagerAdapter = new HomePagerAdapter(this.fragment.getChildFragmentManager(), filterLists, this.fragment.homeRows, this.fragment.title, this.fragment.menu.getDisplay_type() == DisPlayType.LIST_DATA, this.fragment.getContext());
      this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);
      // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages.
      this.fragment.tabLayout.setupWithViewPager(this.fragment.viewPager);
    }
  }

  @Override
  public void onError(final Throwable throwable) {
    this.fragment.hideLoading();
  }
}
