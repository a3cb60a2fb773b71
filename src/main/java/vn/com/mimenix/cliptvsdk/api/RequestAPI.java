package vn.com.mimenix.cliptvsdk.api;

import com.vn.vega.base.model.VegaObject;

import h.i_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST endpoints whose replies carry a String in data. Paths resolve against the base
 * URL set in AuthRequests.
 */
public interface RequestAPI {

    /**
     * Only this path ends with a slash. Retrofit sends each path exactly as written.
     */
    @POST("authorize/salt/")
    @FormUrlEncoded
    i_2<VegaObject<String>> getSalt(@FieldMap Map<String, String> params);

    @POST("authenticate")
    @FormUrlEncoded
    i_2<VegaObject<String>> getOtp(@FieldMap Map<String, String> params);

    /**
     * The data of this reply is parsed as SDKAccountObject JSON by OtpLoginListener.
     */
    @POST("verifyauthenticate")
    @FormUrlEncoded
    i_2<VegaObject<String>> confirm(@FieldMap Map<String, String> params);

    @POST("changemobile")
    @FormUrlEncoded
    i_2<VegaObject<String>> sendOtpChangePhone(@FieldMap Map<String, String> params);

    @POST("verifymobile")
    @FormUrlEncoded
    i_2<VegaObject<String>> verifyOtpChangePhone(@FieldMap Map<String, String> params);

    @POST("card_addcoin")
    @FormUrlEncoded
    i_2<VegaObject<String>> addCard(@FieldMap Map<String, String> params);

    @POST("visa_addcoin")
    @FormUrlEncoded
    i_2<VegaObject<String>> addVisa(@FieldMap Map<String, String> params);
}
