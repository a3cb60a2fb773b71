/*
 * Retrofit description of the SDK's endpoints. Each one is a form-encoded POST whose fields come
 * from the given map, and each reply arrives as an RxJava Observable of a wrapper carrying a code,
 * a message and string data. Paths are relative to the base URL that AuthRequests reads from
 * resources, and AuthRequests chains getSalt before getOtp or confirm.
 */
package vn.com.mimenix.cliptvsdk.api;

import com.vn.vega.base.model.VegaObject;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestAPI {

    /**
     * The data of this reply is the salt that AuthRequests puts into the signature of the
     * follow-up call.
     */
    @POST("authorize/salt/")
    @FormUrlEncoded
    Observable<VegaObject<String>> getSalt(@FieldMap Map<String, String> params);

    @POST("authenticate")
    @FormUrlEncoded
    Observable<VegaObject<String>> getOtp(@FieldMap Map<String, String> params);

    @POST("verifyauthenticate")
    @FormUrlEncoded
    Observable<VegaObject<String>> confirm(@FieldMap Map<String, String> params);

    @POST("changemobile")
    @FormUrlEncoded
    Observable<VegaObject<String>> sendOtpChangePhone(@FieldMap Map<String, String> params);

    @POST("verifymobile")
    @FormUrlEncoded
    Observable<VegaObject<String>> verifyOtpChangePhone(@FieldMap Map<String, String> params);

    @POST("card_addcoin")
    @FormUrlEncoded
    Observable<VegaObject<String>> addCard(@FieldMap Map<String, String> params);

    @POST("visa_addcoin")
    @FormUrlEncoded
    Observable<VegaObject<String>> addVisa(@FieldMap Map<String, String> params);
}
