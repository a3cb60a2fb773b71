/*
 * Builds and sends the authorize/verifyotp call. The constructor points the static
 * ApplicationBase.baseUrl at the Zen or VegaId server by platform. Setters then fill the email,
 * otp, verify type, type, remove flag and request time. sendVerifyOtp encrypts the email and otp
 * into data, signs that together with the other parameters and executes the request, using a
 * VerifyOtpResponse as the type resolver. The reply goes to whatever ObjectCallback setListener
 * supplied, so the listener and every signed field must be set before sending.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class VerifyOtpRequest implements AccountRequest {
    private String email;
    private String otp;
    private String verifyType;
    private NativeActivityBase activity;
    private boolean confirmed;
    private String requestTime;
    private RequestManagerOwner session;
    private ObjectCallback listener;
    private String removeFlag;
    private String type;
    private String deviceId;
    private NameValuePair accessToken;

    public VerifyOtpRequest(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    // Signature over the client key, the payload, the request parameters and the device info
    private String sign(String data) {
        // The order of the pipe-separated fields fixes the hash, and unset fields enter as "null".
        // For example, verifyType "2", type "t" and removeFlag "f" give
        // clientKey|data|time|2|t|f|device|secret.
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime + "|" + verifyType + "|" + type
                + "|" + removeFlag + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemoveFlag(String removeFlag) {
        this.removeFlag = removeFlag;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    // Payload encrypted with the secret key, URL-encoded when sent as a parameter
    private String buildData(boolean encode) {
        String source = VegaSdkManager.getInstance().clientKey + "|" + email + "|" + otp + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        if (encode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, source));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, source);
        }
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    public void sendVerifyOtp() {
        ApiRequest request = new ApiRequest("authorize/verifyotp", new VerifyOtpResponse(this), activity, session);
        NameValuePair requestTime = NameValuePair.of("request_time", this.requestTime);
        NameValuePair verifyType = NameValuePair.of("verify_type", this.verifyType);
        NameValuePair removeFlag = NameValuePair.of("isRemove", this.removeFlag);
        NameValuePair data = NameValuePair.of("data", buildData(true));
        // buildData runs once for data and once for sign: data carries the URL-encoded ciphertext,
        // while sign hashes the ciphertext before encoding.
        NameValuePair sign = NameValuePair.of("sign", sign(this.buildData(false)));
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair type = NameValuePair.of("type", this.type);
        NameValuePair mode = NameValuePair.of("mode", "client");
        // The access_token parameter is always present and is sent empty when no token is stored.
        if (PrefsStore.getAccessToken(activity) != null) {
            accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        } else {
            accessToken = NameValuePair.of("access_token", "");
        }
        // MerchanrId keeps this exact spelling, and the mode is fixed to client.
        request.setParams(RequestManager.buildParams(requestTime, NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId), mode, verifyType, removeFlag, data, sign, clientKey, type, accessToken));
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // execute receives whatever listener was set, which is null if setListener was never
        // called.
        request.execute(listener);
    }
}
