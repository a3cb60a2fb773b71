/*
 * OkHttp interceptor that adds fixed client headers to every outgoing request: access token,
 * request time, device id, platform, device model, version and os. When ClipApplication.sdkAccount
 * is set, it also adds member id, refresh token and a signature. The constructor computes these
 * values once, but intercept recomputes requestTime, and with an account also memberId and sign,
 * on each request and writes them back to the fields. So the instance holds the values of the last
 * request it handled, and the account is read again on every call.
 */
package vn.com.mimenix.cliptv.api;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

public class HeaderInterceptor implements Interceptor {

    private String brand = Build.BRAND;
    String deviceId;
    String accessToken;
    String refreshToken;
    String requestTime;
    String version;
    String os;
    String memberId;
    String sign;
    String platform;
    String deviceModel;

    public HeaderInterceptor() {
        String plainText;
        accessToken = "ACCESS_TOKEN_PLACEHOLDER";
        refreshToken = "REFRESH_TOKEN_PLACEHOLDER";

        // requestTime is set when the interceptor is built and refreshed on every request it
        // handles.
        requestTime = CryptoUtil.getRequestTime();
        deviceId = AppUtils.getDeviceId(ClipApplication.getInstance());
        platform = "smart_phone";
        // Holds the device brand (Build.BRAND), which is sent under the device_model header.
        deviceModel = Build.BRAND;
        version = "2.1";
        os = "android";

        // get SDK account
        SDKAccountObject account = ClipApplication.sdkAccount;
        if (account != null) {
            memberId = account.mAccountId;
            // request signature: platform|os|requestTime|accessToken|memberId|secret
            plainText = platform + "|" + os + "|" + requestTime + "|" + accessToken + "|" + memberId + "|SIGN_SECRET_PLACEHOLDER";
            // The hash input joins the fields with "|" in a fixed order. Any change to the order
            // or to a field's value changes the resulting sign.
            sign = CryptoUtil.hash(plainText);
        }

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // A fresh time is taken per request so the sign computed below uses the same requestTime
        // that goes out in the header.
        requestTime = CryptoUtil.getRequestTime();


        // header() replaces any existing value with the same name. A null access token or device
        // id falls back to the fixed strings shown, so no header is ever given a null value.
        requestBuilder = requestBuilder.header("accessToken", accessToken == null ? "qwertyuioplkjhgfdsazxcvbnmqazxsw" : accessToken)
                .header("requestTime", requestTime)
                .header("device_id", deviceId == null ? "xxx" : deviceId)
                .header("platform", platform)
                .header("device_model", deviceModel)
                .header("version", version)
                .header("os", os);

        // get SDK account
        SDKAccountObject account = ClipApplication.sdkAccount;
        String plainText;
        // Without an account, the memberId, refreshToken and sign headers are left off entirely,
        // and the fields keep whatever values they last held.
        if (account != null) {
            memberId = account.mAccountId;
            plainText = platform + "|" + os + "|" + requestTime + "|" + accessToken + "|" + memberId + "|SIGN_SECRET_PLACEHOLDER";

            sign = CryptoUtil.hash(plainText);

            requestBuilder = requestBuilder.header("memberId", memberId)
                    .header("refreshToken", refreshToken)
                    .header("sign", sign);
        }

        // The request is rebuilt with its original method and body, so only the headers differ
        // from what the caller sent.
        request = requestBuilder.method(request.method(), request.body()).build();
        Response response = chain.proceed(request);

        return response;

    }
}
