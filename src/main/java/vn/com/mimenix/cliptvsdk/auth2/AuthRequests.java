/*
 * Runs the two login requests against the authentication API. Both requestOtp and verifyOtp build
 * a Retrofit client from resources, first fetch a salt for the phone number, then chain the real
 * call with flatMap so its signature can include that salt. The chained Observable goes to an
 * ApiRequest together with PhoneLoginListener or OtpLoginListener, which report the result and log
 * it. The private helpers build the form fields: encoded data, a signature, the request time, a
 * fixed "client" mode and, for login, identifiers read from resources.
 */
package vn.com.mimenix.cliptvsdk.auth2;

import android.content.Context;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient;
import com.vn.vega.net.HttpRequest;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.api.RequestAPI;
import vn.com.mimenix.cliptvsdk.callback.OtpLoginCallback;
import vn.com.mimenix.cliptvsdk.callback.ResultCallback;
import vn.com.mimenix.cliptvsdk.util.SdkUtils;

public class AuthRequests {

    public static void requestOtp(Context context, String phone, ResultCallback callback) {
        ApiClient.ApiClientBuilder clientBuilder = new ApiClient.ApiClientBuilder();
        clientBuilder.setBaseUrl(context.getString(R.string.sdk_auth_api_url));
        clientBuilder.setLoggingEnabled(true);
        // A new client is built on every call; nothing is kept between requests.
        RequestAPI api = clientBuilder.build().create(RequestAPI.class);

        // request salt
        Map<String, String> saltParam = buildSaltParams(context, phone);
        Observable<VegaObject<String>> requestSalt = api.getSalt(saltParam);

        // request otp
        Observable<VegaObject<String>> request = requestSalt.flatMap(saltResponse -> {
            Map<String, String> confirmParam = buildConfirmParams(context, phone, saltResponse.getData());
            return api.getOtp(confirmParam);
        });

        HttpRequest.ApiRequest<VegaObject<String>> apiRequest = new HttpRequest.ApiRequest<>();
        apiRequest.setRequest(request);
        apiRequest.setCallback(new PhoneLoginListener(phone, context, callback));
        apiRequest.setContext(context);
        // execute runs the whole salt-then-OTP chain, not just the salt request.
        apiRequest.execute();
    }

    public static void verifyOtp(Context context, String phone, String otp, OtpLoginCallback callback) {
        ApiClient.ApiClientBuilder clientBuilder = new ApiClient.ApiClientBuilder();
        clientBuilder.setBaseUrl(context.getString(R.string.sdk_auth_api_url));
        clientBuilder.setLoggingEnabled(true);
        RequestAPI api = clientBuilder.build().create(RequestAPI.class);

        // request salt
        Map<String, String> saltParam = buildSaltParams(context, phone);
        Observable<VegaObject<String>> requestSalt = api.getSalt(saltParam);

        // request verify
        Observable<VegaObject<String>> request = requestSalt.flatMap(saltResponse -> {
            Map<String, String> otpParam = buildOtpParams(context, phone, otp, saltResponse.getData());
            return api.confirm(otpParam);
        });

        HttpRequest.ApiRequest<VegaObject<String>> apiRequest = new HttpRequest.ApiRequest<>();
        apiRequest.setRequest(request);
        apiRequest.setCallback(new OtpLoginListener(phone, context, otp, callback));
        apiRequest.setContext(context);
        apiRequest.execute();
    }

    private static HashMap<String, String> buildSaltParams(Context context, String phoneNumber) {
        // A null context yields a null map instead of parameters.
        if (context == null) {
            return null;
        }

        // A null phone is sent as an empty string, so encoding and signing still receive a value.
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        // One requestTime feeds both the signature and the request_time field, so the two always
        // match; each builder takes its own time.
        String requestTime = SdkUtils.getRequestTime();

        HashMap<String, String> param = new HashMap<>();
        param.put("client_key", context.getString(R.string.client_key));
        param.put("data", SdkUtils.encode(context, phoneNumber, true));
        // No salt exists yet at this step, so this signature is made without one.
        param.put("sign", SdkUtils.signWithoutSalt(context, phoneNumber, requestTime));
        param.put("request_time", requestTime);
        param.put("mode", "client");
        return param;
    }

    // build params to request an otp, signed with the salt
    private static HashMap<String, String> buildConfirmParams(Context context, String phoneNumber, String salt) {
        String requestTime = SdkUtils.getRequestTime();
        // The signature covers the phone encoded with flag false, a pipe and the salt; for an
        // encoded value E and salt S that is "E|S". The data field uses flag true instead.
        String signData = SdkUtils.encode(context, phoneNumber, false) + "|" + salt;

        HashMap<String, String> param = new HashMap<>();
        param.put("client_key", context.getString(R.string.client_key));
        param.put("data", SdkUtils.encode(context, phoneNumber, true));
        param.put("sign", SdkUtils.sign(context, signData, requestTime));
        param.put("request_time", requestTime);
        param.put("mode", "client");
        return param;
    }


    // build param to login
    private static HashMap<String, String> buildOtpParams(Context context, String phoneNumber, String otp, String salt) {
        HashMap<String, String> param = new HashMap<>();
        // Phone and code are joined before encoding. Example: phone p and code c give "p|c",
        // signed as encode("p|c", false) + "|" + salt.
        String data = phoneNumber + "|" + otp;
        String signBase = SdkUtils.encode(context, data, false) + "|" + salt;

        String requestTime = SdkUtils.getRequestTime();

        param.put("client_key", context.getString(R.string.client_key));
        param.put("data", SdkUtils.encode(context, data, true));
        param.put("sign", SdkUtils.sign(context, signBase, requestTime));
        param.put("request_time", requestTime);
        // Beyond the signed fields, the login call sends the device id and identifiers read from
        // string resources.
        param.put("DeviceId", SdkUtils.getDeviceId(context));
        param.put("PartnerId", context.getString(R.string.partnerid));
        param.put("Refcode", context.getString(R.string.refcode));
        param.put("AppId", context.getString(R.string.appid));
        param.put("MerchanrId", context.getString(R.string.merchantid));
        param.put("Ads_CampaignId", context.getString(R.string.ads_campaignid));
        param.put("Ads_ChannelId", context.getString(R.string.ads_channelid));
        param.put("Platform", context.getString(R.string.platform));
        param.put("IosVersion", context.getString(R.string.iosversion));
        param.put("mode", "client");
        return param;
    }

    public enum CarrierType {
        VIETTEL, MOBIFONE, VINAPHONE, VCOIN, VIETNAMMOBILE, SFONE, GATE, MEGACARD, BIT, VEGACARD
    }

    public enum ProductType {
        GOICUOC, SACHBAO, TAPCHI, TRUYENTRANH, VATPHAM, VIDEO, AUDIO
    }
}
