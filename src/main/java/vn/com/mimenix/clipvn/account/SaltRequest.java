package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

/**
 * Posts to authorize/salt. Of its many fields, execute reads only payload, requestMode,
 * requestTime, activity and requestQueue; the rest are only stored.
 */
public class SaltRequest implements AccountRequest {
    ObjectCallback loginCallback = new LoginResultCallback(this);
    private ObjectCallback actionCallback = new ActionResultCallback(this);
    NativeActivityBase activity;

    String extraData;
    String payload;
    String accessToken;
    String productName;
    String email;
    String otpCode;
    String deviceKey;
    String deviceId;
    String requestTime;
    String clientSecret;
    String private_key;
    int requestMode;
    String userId;
    String userEmail;
    String password;
    String returnUrl;
    String sessionToken;
    String userName;
    String requestId;
    String pin;
    RequestManagerOwner requestQueue;
    String accountId;
    String transactionId;
    String merchantCode;
    String sessionId;
    String environment;
    String locale;
    String pinCode;
    String salt;
    String productId;
    String billingId;
    String clientIp;
    String sessionKey;
    String username;
    String redirectUrl;
    ObjectCallback callback;
    String rawPayload;
    String appId;
    String appKey;
    String callbackUrl;
    boolean needsSalt;

    /**
     * Like every constructor here, this one rewrites the static baseUrl for the current platform.
     * It leaves requestQueue null.
     */
    public SaltRequest(NativeActivityBase activity) {
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    public void setNeedsSalt(boolean needsSalt) {
        this.needsSalt = needsSalt;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setClientIp(String clientip) {
        this.clientIp = clientip;
    }

    public SaltRequest(NativeActivityBase activity, RequestManagerOwner requestQueue, int requestMode, String productName, String payload) {
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
        this.requestQueue = requestQueue;
        this.payload = payload;
        this.productName = productName;
        this.requestMode = requestMode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUserInfo(String userId, String userName, String userEmail){
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * In this constructor the password fills both payload and rawPayload, and the userId argument
     * is stored in extraData.
     */
    public SaltRequest(NativeActivityBase activity, int requestMode, RequestManagerOwner requestQueue, String requestId, String billingId, String userId, String access_token, String password, ObjectCallback callback) {
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
        this.requestQueue = requestQueue;
        this.billingId = billingId;
        this.accessToken = access_token;
        this.extraData = userId;
        this.payload = password;
        this.rawPayload = password;
        this.requestMode = requestMode;
        this.requestId = requestId;
        this.callback = callback;

    }

    /**
     * The data and sign fields must be built from the same content string: the fingerprint in mode
     * 3, otherwise payload.
     */
    public void execute() {
        ApiRequest request = new ApiRequest("authorize/salt", new SaltObjectParser(this), activity, requestQueue);

        NameValuePair clieccntKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair fsdffds = null;
        NameValuePair dddfsfsffnc = null;
        // mode 3 signs the device fingerprint instead of the payload
        if (requestMode == 3) {
            fsdffds = NameValuePair.of("data", encodeData(CryptoUtil.fingerprint(activity)));
            dddfsfsffnc = NameValuePair.of("sign", signData(CryptoUtil.fingerprint(activity), requestTime));
        } else {
            fsdffds = NameValuePair.of("data", encodeData(payload));
            dddfsfsffnc = NameValuePair.of("sign", signData(payload, requestTime));
        }
        // This must be the same requestTime that signData folded into the sign.
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair mode = NameValuePair.of("mode", "client");
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        request.setParams(RequestManager.buildParams(clieccntKey, fsdffds, merchantId, request_time, mode, dddfsfsffnc));
        // One retry and no cache, matching the other account requests.
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        // Results go to actionCallback; the callback field and loginCallback are not used by this
        // call.
        request.execute(actionCallback);
    }

    /**
     * Builds clientKey|content|nonce|secretKey, encrypts it with secretKey, then URL-encodes it.
     * For example, content "abc" with keys K and S gives "K|abc|N|S" before encryption, where N is
     * the nonce. A null content becomes the text "null".
     */
    public static String encodeData(String content) {
        String rawData = VegaSdkManager.getInstance().clientKey + "|" + content + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawData));
    }

    /**
     * Builds clientKey|content|requestTime|nonce|secretKey and signs it. This draws its own nonce,
     * separate from the one in encodeData.
     */
    public static String signData(String content, String requestTime) {
        String rawData = VegaSdkManager.getInstance().clientKey + "|" + content + "|" + requestTime + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.sign(rawData);
    }

    /**
     * The payload is also copied to rawPayload; the password is kept in its own field.
     */
    public SaltRequest(NativeActivityBase activity, RequestManagerOwner requestQueue, String payload, String userId, String userName, String userEmail, String accessToken, String password, int requestMode) {
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
        this.requestQueue = requestQueue;
        this.payload = payload;
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.accessToken = accessToken;
        this.password = password;
        this.rawPayload = payload;
        this.requestMode = requestMode;

    }

    /**
     * Here the int mode comes third and the payload last; pinCode is stored without being used by
     * execute.
     */
    public SaltRequest(NativeActivityBase activity, RequestManagerOwner requestQueue, int mode, String userId, String userName, String userEmail, String accessToken, String pinCode, String payload) {
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
        this.requestQueue = requestQueue;
        this.payload = payload;
        this.userId = userId;
        this.userEmail = userEmail;
        this.userName = userName;
        this.accessToken = accessToken;
        this.pinCode = pinCode;
        this.rawPayload = payload;
        this.requestMode = mode;
    }

}
