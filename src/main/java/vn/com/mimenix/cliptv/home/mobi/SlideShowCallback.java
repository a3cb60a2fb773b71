/*
 * Fetches the slide show for HomeFragment, then calls loadRecommendations on success and on error
 * alike. onStart creates and starts a Firebase Performance trace in recommendationTrace, and
 * onFinish or onError stops it. Non-empty slide data is stored in slideRow with the
 * IMAGE_WITH_SLIDE display type.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowCallback implements HttpRequest.ResponseCallback<VegaObject<List<SlideShow>>> {
    final HomeFragment homeFragment;

    SlideShowCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {
        homeFragment.recommendationTrace = FirebasePerformance.getInstance().newTrace("app/slider/get_by_category");
        homeFragment.recommendationTrace.start();
        Log.d("Log", "stasr Trace");

    }

    @Override
    public void onFinish(VegaObject<List<SlideShow>> listVegaObject) {
        if (listVegaObject != null && listVegaObject.getData() != null && listVegaObject.getData().size() > 0) {
            homeFragment.slideRow.setHomeSlide(listVegaObject.getData());
            homeFragment.slideRow.setImage_display_type(ImageDisplayType.IMAGE_WITH_SLIDE);

            // The slide row's binder is inserted at index 0 only while slideShown is true.
            // Clearing the flag first means a later response does not insert it again.
            if (homeFragment.slideShown) {
                homeFragment.slideShown = false;
            homeFragment.adapter.getItems().add(0, homeFragment.slideRow.getViewBinder());
            }
        }
        // The trace is stopped before loadRecommendations starts, so it covers only the slide
        // request.
        homeFragment.recommendationTrace.stop();
        homeFragment.loadRecommendations();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        homeFragment.recommendationTrace.stop();
        homeFragment.loadRecommendations();
    }
}
