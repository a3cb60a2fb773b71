package vn.com.mimenix.cliptv.api;

import android.support.v4.app.Fragment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.net.NetworkRequest;

import java.util.List;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Genre;

/**
 * Sends the request for the film genres as soon as it is made; the result arrives only through
 * the callback.
 */
public class GenreApi {
    public GenreApi(Fragment fragment, NetworkRequest.Callback<VegaObject<List<Genre>>> callback) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.genres());
        request.setCallback(callback);
        request.setFragment(fragment);
        request.execute();
    }
}
