/*
 * Sends the signed login call for the account screens. The constructor points the shared static
 * ApplicationBase.baseUrl at the ZenID host when the manager's platform is ZENID and at the VegaID
 * host otherwise, which affects every request built after it. Callers set the callback, phone or
 * email, password, code and request time, then call login. Login builds the payload, signs it, and
 * sends one request whose reply LoginResponseTypeResolver types as an account object.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class AuthRequest implements AccountRequest {
    private RequestManagerOwner client;
    private ObjectCallback callback;
    private String phoneOrEmail;
    private String flowType;
    private String code;
    private String requestTime;
    private String password;
    private String sessionKey;
    private String verifyCode;
    private String email;
    private NativeActivityBase activity;

    public AuthRequest(NativeActivityBase activity) {
        if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }
        else{
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void setPhoneOrEmail(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlowType(String value) {
        this.flowType = value;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Sends the login request with the signed credentials.
     */

    public void login() {
        String method = "authorize/login";

        // The resolver created here makes the reply parse as VegaIDAccountObject before it reaches
        // callback.
        ApiRequest request = new ApiRequest(method, new LoginResponseTypeResolver(this), activity, client);
        // parameters
        NameValuePair clientkey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        // buildPayload runs once here: its result is URL-encoded for the data field and used raw
        // as input to the signature, so both share one nonce.
        String payload = buildPayload(false);
        // The single-argument URLEncoder.encode uses the platform's default charset.
        NameValuePair data = NameValuePair.of("data", URLEncoder.encode(payload));
        NameValuePair sign = NameValuePair.of("sign", buildSignature(payload));
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair partnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(activity));
        NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair adsCampain = NameValuePair.of("Ads_CampaignId", VegaSdkManager.getInstance().osVersion);
        NameValuePair adsChannel = NameValuePair.of("Ads_ChannelId", VegaSdkManager.getInstance().platformName);
        NameValuePair platform = NameValuePair.of("Platform", VegaSdkManager.getInstance().sdkVersion);
        NameValuePair iosVersion = NameValuePair.of("IosVersion", VegaSdkManager.getInstance().packageName);
        NameValuePair mode = NameValuePair.of("mode", "client");

        // build request
        request.setCacheEnabled(false);
        // Caching is disabled, so each login reaches the server instead of reusing a stored reply.
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(clientkey, data, sign, mode, request_time, partnerId,
                refcode, deviceId, appId, merchantId, adsCampain, adsChannel, platform, iosVersion));
        request.execute(callback);
    }


    /**
     * Joins clientKey, phoneOrEmail, password, a fresh nonce and secretKey with "|" and signs the
     * string with secretKey. An unset field enters as the text null: a missing password gives
     * key|user|null|nonce|secret. Each call draws a new nonce, so two calls never give the same
     * string. With state true the signature is also URL-encoded; login passes false and encodes it
     * itself.
     */
    public String buildPayload(boolean state) {
        String data = VegaSdkManager.getInstance().clientKey + "|"
                + phoneOrEmail + "|"
                + password + "|"
                + CryptoUtil.generateNonce() + "|"
                + VegaSdkManager.getInstance().secretKey;

        String body;
        if (state) body = URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, data));
        else body = CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, data);

        return body;
    }

    /**
     * Builds the sign field from clientKey, the already signed payload, code, a second fresh
     * nonce, requestTime and secretKey joined by "|", then runs CryptoUtil.encode over it. code
     * and requestTime must be set first or they enter the string as null. Its nonce is drawn apart
     * from the payload's.
     */
    public String buildSignature(String data) {
        String encryptData = VegaSdkManager.getInstance().clientKey + "|"
                + data + "|"
                + code + "|"
                + CryptoUtil.generateNonce() + "|"
                + requestTime + "|"
                + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.encode(encryptData);
    }
}
