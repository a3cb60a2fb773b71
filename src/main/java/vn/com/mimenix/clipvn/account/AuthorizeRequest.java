/*
 * Collects account, device, password and OTP values through setters, then posts a signed,
 * encrypted request to the authorize/salt endpoint. encodeData wraps the payload and signData
 * signs it, both built from the SDK's client key, a sign key and the secret key. The request time
 * is fixed at construction so the sign and the request_time parameter carry the same value.
 * SaltResponseParser types the reply as SaltObject and SaltLoginCallback handles it, reading the
 * other collected fields for its follow-up call, so every setter must run before requestAuthorize.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

public class AuthorizeRequest implements AccountRequest {
    String accountName;
    ObjectCallback callback;
    Context context;
    String deviceInfo;
    String otp;
    String password;
    private String payload;
    private String requestTime;
    /**
     * Built per instance with this request as owner, so it can read fields set later;
     * requestAuthorize always executes with it, and the callback from setCallback is only passed
     * onward by SaltLoginCallback.
     */
    private ObjectCallback defaultCallback = new SaltLoginCallback(this);


    public AuthorizeRequest(Context context) {
        this.context = context;
        requestTime = CryptoUtil.getCurrentTime();
    }

    public void setCallback(ObjectCallback objectCallback) {
        this.callback = objectCallback;
    }

    public void setPayload(String accountName) {
        this.payload = accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void requestAuthorize() {
        ApiRequest request = new ApiRequest("authorize/salt", new SaltResponseParser(this), context, null);
        NameValuePair[] nameValuePairs = new NameValuePair[6];
        nameValuePairs[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        nameValuePairs[1] = NameValuePair.of("data", encodeData(payload));
        nameValuePairs[2] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        nameValuePairs[3] = NameValuePair.of("request_time", requestTime);
        nameValuePairs[4] = NameValuePair.of("mode", "client");
        nameValuePairs[5] = NameValuePair.of("sign", signData(payload, requestTime));
        request.setParams(RequestManager.buildParams(nameValuePairs));
        // One retry and no caching; a retry reuses the request time captured in the constructor.
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        request.execute(defaultCallback);
    }

    public static String encodeData(String data) {
        String cSDK_ID = VegaSdkManager.getInstance().clientKey;
        String sKey = CryptoUtil.getSignKey();
        // Plaintext is clientKey|data|signKey|secretKey, encrypted with the secret key and then
        // URL-encoded for the form body.
        return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, cSDK_ID + "|" + data + "|" + sKey + "|" + VegaSdkManager.getInstance().secretKey));
    }

    public static String signData(String data, String date) {
        String cSDK_ID = VegaSdkManager.getInstance().clientKey;
        String sKey = CryptoUtil.getSignKey();
        // Same field order as encodeData with the date inserted after data and no encryption, e.g.
        // data x and date t hash clientKey|x|t|signKey|secretKey.
        return CryptoUtil.hash(cSDK_ID + "|" + data + "|" + date + "|" + sKey + "|" + VegaSdkManager.getInstance().secretKey);
    }

}
