package vn.com.mimenix.cliptv.api;

import com.vn.vega.base.model.VegaObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The playback log collector; data is the report's JSON in Base64 without padding.
 */
public interface LogEndPoints {

    @FormUrlEncoded
    @POST("collect")
    Observable<VegaObject> sendLog(@Field("data") String data);
}
