/*
 * Second step of the category load. A non-empty slide list is wrapped in a new HomeRowObject
 * displayed as IMAGE_WITH_SLIDE and inserted at the top of the fragment's home rows. Sub-menus
 * then load whether slides arrived, came back empty, or the request failed.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SlideShow;

class HomeSlideCallback implements HttpRequest.ResponseCallback<VegaObject<List<SlideShow>>> {
  final ShowCategoryFragment fragment;

  HomeSlideCallback(final ShowCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<List<SlideShow>> data) {
    if (data != null && data.getData() != null && data.getData().size() > 0) {
      HomeRowObject mHomeRowObject = new HomeRowObject();
      mHomeRowObject.setHomeSlide(data.getData());
      mHomeRowObject.setImage_display_type(ImageDisplayType.IMAGE_WITH_SLIDE);
      // Index 0 puts the slideshow above all other rows; homeRows must already hold the list set
      // by the row callback.
      this.fragment.homeRows.add(0, mHomeRowObject);
    }
    this.fragment.loadSubMenus();
  }

  @Override
  public void onError(final Throwable error) {
    error.printStackTrace();
    this.fragment.loadSubMenus();
  }
}
