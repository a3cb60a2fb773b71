/*
 * First step of the category screen's load chain. Home rows arrive, each item is tagged with its
 * row title, the rows are stored on the fragment, and the slide request follows. An empty, null or
 * failed response skips the slides and goes straight to loading sub-menus.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;

class HomeRowCallback implements HttpRequest.ResponseCallback<VegaObject<List<HomeRowObject>>> {
  final ShowCategoryFragment fragment;

  HomeRowCallback(final ShowCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    // The loading view is shown only when the network is available when the request starts.
    if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
      this.fragment.showDefaultLoading();
    }
  }

  @Override
  public void onFinish(final VegaObject<List<HomeRowObject>> data) {
    if (data != null && data.getData() != null && data.getData().size() > 0) {
      for (HomeRowObject mHomeRowObject : data.getData()) {
        // Each item is tagged with the title of its row.
        for (int i = 0; i < mHomeRowObject.getLists().size(); ++i) {
          mHomeRowObject.getLists().get(i).setParentTitle(mHomeRowObject.getTitle());
        }
      }
      // homeRows must be set before loadHomeSlides, because the slide callback inserts into this
      // list.
      this.fragment.homeRows = data.getData();
      this.fragment.loadHomeSlides();
    } else {
      this.fragment.loadSubMenus();
    }
  }

  @Override
  public void onError(final Throwable throwable) {
    this.fragment.loadSubMenus();
  }
}
