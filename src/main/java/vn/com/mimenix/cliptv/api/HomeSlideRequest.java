/*
 * Fires the request as soon as it is constructed. It builds the slide call for the given category
 * from the shared endpoints, attaches the callback and owning fragment, tags it "list_home_slide"
 * and executes it. The object keeps no state of its own.
 */
package vn.com.mimenix.cliptv.api;

import android.support.v4.app.Fragment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.SlideShow;

public class HomeSlideRequest {
    public HomeSlideRequest(int categoryId , Fragment fragment, HttpRequest.ResponseCallback<VegaObject<List<SlideShow>>> responseCallback) {

        EndPoints endPoints = ClipApplication.getEndPoints();

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();

        request.setCall(endPoints.getSlide(categoryId));
        request.setCallback(responseCallback);
        request.setFragment(fragment);
        request.setTag("list_home_slide");
        request.execute();


    }

}
