package vn.com.mimenix.cliptv.api;

import android.support.v4.app.Fragment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.net.NetworkRequest;

import java.util.List;
import java.util.Map;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Channel;

/**
 * Sends the film filter request as soon as it is made: params hold one entry per chosen genre
 * (its param name to the item id) plus limit and offset. The result arrives only through the
 * callback.
 */
public class FilterFilmApi {
    public FilterFilmApi(Fragment fragment, Map<String, String> params, NetworkRequest.Callback<VegaObject<List<Channel>>> callback) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.filterFilm(params));
        request.setCallback(callback);
        request.setFragment(fragment);
        request.execute();
    }
}
