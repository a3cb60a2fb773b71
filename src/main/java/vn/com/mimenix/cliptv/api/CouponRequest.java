package vn.com.mimenix.cliptv.api;

import android.app.Activity;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;

/**
 * Sends the login request for a phone, with the coupon typed (may be empty), as soon as it is
 * made; the server texts the phone a one-time code. The result arrives only through the callback.
 */
public class CouponRequest {
    public CouponRequest(Activity activity, String phone, String coupon, HttpRequest.ResponseCallback<VegaObject> callback) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.requestOtp(phone, coupon));
        request.setCallback(callback);
        request.setActivity(activity);
        request.execute();
    }
}
