/*
 * Handles the slide show response for CategoryTabFragment. A non-empty list is wrapped in a
 * HomeRowObject with the IMAGE_WITH_SLIDE display type and inserted at index 0 of the fragment's
 * rowObjects, so it becomes the first row. rowObjects must therefore already be non-null. Whether
 * the list was non-empty, empty or the request failed, the flow continues with loadMenuSub, so a
 * missing slide show never blocks the tabs.
 */
package vn.com.mimenix.cliptv.film;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowCallback implements HttpRequest.ResponseCallback<VegaObject<List<SlideShow>>> {
        final CategoryTabFragment owner;

        SlideShowCallback(CategoryTabFragment owner) {
          this.owner = owner;
        }

        @Override
        public void onFinish(VegaObject<List<SlideShow>> result) {
          if (result != null && result.getData() != null && result.getData().size() > 0) {
            HomeRowObject slideObjet = new HomeRowObject();
            slideObjet.setHomeSlide(result.getData());
            slideObjet.setImage_display_type(ImageDisplayType.IMAGE_WITH_SLIDE);
            owner.rowObjects.add(0, slideObjet);

          }
          owner.loadMenuSub();
        }

        @Override
        public void onError(Throwable error) {
          error.printStackTrace();
          owner.loadMenuSub();

        }

        @Override
        public void onStart() {

        }
      };
