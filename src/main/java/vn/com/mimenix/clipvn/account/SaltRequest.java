/*
 * Sends an encrypted, signed POST to authorize/salt and routes the answer through SaltObjectParser
 * and ActionResultCallback. The many setters and constructors only copy values into package
 * fields, often several aliases into one field or one value into several, so that the follow-up
 * for each requestMode can read them. Of the stored fields, execute itself reads only activity,
 * requestQueue, payload, requestTime and requestMode, and in mode 3 the device fingerprint
 * replaces payload. Every constructor repoints the shared ApplicationBase.baseUrl at the ZENID or
 * default host. Set requestTime and requestMode before execute.
 */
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

public class SaltRequest implements AccountRequest {
    /**
     * Two callbacks are created per request; execute posts with actionCallback.
     */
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
    /**
     * Passed to ApiRequest as its queue owner; the one-argument constructor leaves it null.
     */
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

    // Fields the follow-up of each mode reads (see ActionResultCallback).
    String phoneOrEmail;
    String flowType;
    String verifyCode;
    String nickname;
    String birthday;
    String fullName;
    String cmtCode;
    String cmtDate;
    String cmtAddress;
    String clientToken;
    String token;
    String price;
    String amount;
    String merchantId;
    String orderInfo;
    String channelId;
    String notifyUrl;
    String roleId;
    String phone;
    String orderId;
    String productCode;
    String appName;
    String description;
    String orderRef;
    String status;
    String payType;

    /**
     * Sets only the activity; everything else comes from setters, as SaltRetryListener does with
     * mode 3 and a request time.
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

    /**
     * productId also fills phone. Several setters and a constructor write phone, so whichever runs
     * last decides it.
     */
    public void setProductId(String productId) {
        this.productId = productId;
        this.phone = productId;
    }

    /**
     * setTimestamp, setTime, setSalt, setToken and setRequestTime all write requestTime, so the
     * last one called is what execute sends and signs.
     */
    public void setTimestamp(String time) {
        this.requestTime = time;
    }

    public void setTime(String time) {
        this.requestTime = time;
    }

    public void setSalt(String time) {
        this.requestTime = time;
    }

    public void setToken(String time) {
        this.requestTime = time;
    }

    /**
     * userName also fills clientSecret. setAccountName, setName and setUserKey all route here,
     * while setUserInfo and the constructors set userName alone and leave clientSecret as it was.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        this.clientSecret = userName;
    }

    public void setAccountName(String accountName) {
        setUserName(accountName);
    }

    public void setName(String name) {
        setUserName(name);
    }

    public void setUserKey(String userKey) {
        setUserName(userKey);
    }

    /**
     * Unlike setPhoneOrEmail, this fills phoneOrEmail without touching phone.
     */
    public void setLoginName(String loginName) {
        this.phoneOrEmail = loginName;
    }

    public void setPhoneOrEmail(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
        this.phone = phoneOrEmail;
    }

    /**
     * setPassword and setEncryptedPassword both store their argument unchanged.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setEncryptedPassword(String password) {
        this.password = password;
    }

    /**
     * setLoginType and setAccountType both write flowType.
     */
    public void setLoginType(String type) {
        this.flowType = type;
    }

    public void setAccountType(String type) {
        this.flowType = type;
    }

    // The nickname of a registration; the phone/email form passes its contact here.
    public void setExtraText(String nickname) {
        // Both fields take the same value, so phone stays the nickname unless a later phone setter
        // overwrites it.
        this.nickname = nickname;
        this.phone = nickname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCmtCode(String cmtCode) {
        this.cmtCode = cmtCode;
    }

    public void setCmtDate(String cmtDate) {
        this.cmtDate = cmtDate;
    }

    public void setCmtAddress(String cmtAddress) {
        this.cmtAddress = cmtAddress;
    }

    // The contact a registration or its OTP goes to.
    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    /**
     * setIdentifier, setContact and setLoginId are plain aliases of setPhoneNumber.
     */
    public void setIdentifier(String phone) {
        this.phone = phone;
    }

    public void setContact(String phone) {
        this.phone = phone;
    }

    public void setLoginId(String phone) {
        this.phone = phone;
    }

    // Mode 19 confirms MoMo: its customer phone holds the order id of MomoPurchasePackageInit.
    public void setCustomerPhone(String orderId) {
        this.orderId = orderId;
    }

    // Card payments: serial, code and card type, read as deviceId, clientToken and userId.
    public void setSerialNumber(String serial) {
        this.deviceId = serial;
    }

    public void setCardCode(String code) {
        this.clientToken = code;
    }

    /**
     * setCardType and setCardTypeId both write userId, which setUserInfo and two constructors also
     * set.
     */
    public void setCardType(String type) {
        this.userId = type;
    }

    public void setCardTypeId(String type) {
        this.userId = type;
    }

    public void setCardName(String name) {
        this.token = name;
    }

    public void setProductType(String type) {
        this.appName = type;
    }

    /**
     * setAmount fills both amount and price. setPaymentValue touches only amount, and
     * setPaymentAmount and setVipLevel touch only price.
     */
    public void setAmount(String amount) {
        this.amount = amount;
        this.price = amount;
    }

    public void setPaymentValue(String amount) {
        this.amount = amount;
    }

    public void setPaymentAmount(String price) {
        this.price = price;
    }

    public void setVipLevel(String price) {
        this.price = price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * productId is stored as accountId, overwriting any value from setAccountId or a constructor.
     */
    public void setDeviceInfo(String productId, String productType, String productName) {
        this.accountId = productId;
        this.productName = productName;
    }

    /**
     * setOrderId, setOrderNumber, setPayway, setPaymentCode and setCustomerPhone all write
     * orderId, so the last one called wins.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderId) {
        this.orderId = orderId;
    }

    public void setPayway(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentCode(String orderId) {
        this.orderId = orderId;
    }

    /**
     * setItemIndex, setItemPosition and setExtraData all write extraData; the billing constructor
     * puts its userId there too.
     */
    public void setItemIndex(String position) {
        this.extraData = position;
    }

    /**
     * setProductCode, setResultCode, setTitle and setItemName all share productCode.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setResultCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTitle(String productCode) {
        this.productCode = productCode;
    }

    public void setItemName(String productCode) {
        this.productCode = productCode;
    }

    /**
     * setType and setPurchaseToken both write description.
     */
    public void setType(String description) {
        this.description = description;
    }

    public void setPurchaseToken(String description) {
        this.description = description;
    }

    /**
     * The receipt is kept in requestId, the field the billing constructor fills from its requestId
     * argument.
     */
    public void setReceipt(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItemPosition(String position) {
        this.extraData = position;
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

    /**
     * The payload given here is the content execute encrypts and signs, unless requestMode is 3.
     */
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
        // modes 7 and 36 read them as amount and accessToken
        this.amount = productName;
        this.accessToken = payload;
    }

    /**
     * Maps six values onto the order fields; returnUrl is written to both returnUrl and roleId.
     */
    private void setOrder(String merchantId, String orderInfo, String channelId, String price, String returnUrl, String notifyUrl) {
        this.merchantId = merchantId;
        this.orderInfo = orderInfo;
        this.channelId = channelId;
        this.price = price;
        this.returnUrl = returnUrl;
        this.roleId = returnUrl;
        this.notifyUrl = notifyUrl;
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
     * Besides the fields it names, this constructor stores userId in extraData, password in both
     * payload and rawPayload, and the callback for the follow-up. password is therefore what
     * execute encrypts.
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
        // mode 17 reads them as orderRef, phone, accountId, price and notifyUrl
        this.orderRef = requestId;
        this.phone = billingId;
        this.accountId = userId;
        this.price = access_token;
        this.notifyUrl = password;

    }

    /**
     * Posts client_key, data, MerchanrId, request_time, mode=client and sign once, with caching
     * off, and hands the reply to actionCallback.
     */
    public void execute() {
        ApiRequest request = new ApiRequest("authorize/salt", new SaltObjectParser(this), activity, requestQueue);

        NameValuePair clieccntKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair fsdffds = null;
        NameValuePair dddfsfsffnc = null;
        // data and sign share one nonce
        String nonce = CryptoUtil.generateNonce();
        // mode 3 signs the device fingerprint instead of the payload
        if (requestMode == 3) {
            fsdffds = NameValuePair.of("data", encodeData(CryptoUtil.fingerprint(activity), nonce));
            dddfsfsffnc = NameValuePair.of("sign", signData(CryptoUtil.fingerprint(activity), requestTime, nonce));
        } else {
            fsdffds = NameValuePair.of("data", encodeData(payload, nonce));
            dddfsfsffnc = NameValuePair.of("sign", signData(payload, requestTime, nonce));
        }
        // request_time is sent from the same field the signature embeds, so both carry one value.
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair mode = NameValuePair.of("mode", "client");
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        request.setParams(RequestManager.buildParams(clieccntKey, fsdffds, merchantId, request_time, mode, dddfsfsffnc));
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        request.execute(actionCallback);
    }

    /**
     * Encrypts clientKey|content|nonce|secretKey with the secret key and URL-encodes the result.
     * Example: clientKey "k", content "p", nonce "n" and secretKey "s" give the plaintext
     * "k|p|n|s" before encryption.
     */
    public static String encodeData(String content, String nonce) {
        String rawData = VegaSdkManager.getInstance().clientKey + "|" + content + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey;
        return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawData));
    }

    /**
     * Builds clientKey|content|requestTime|nonce|secretKey and signs it, with the same nonce as
     * encodeData.
     */
    public static String signData(String content, String requestTime, String nonce) {
        // With the encodeData example and requestTime "t", the signed text is "k|p|t|n|s"; a null
        // requestTime is concatenated as "null".
        String rawData = VegaSdkManager.getInstance().clientKey + "|" + content + "|" + requestTime + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.sign(rawData);
    }

    /**
     * payload is the content execute encrypts. Through setOrder, userId becomes merchantId,
     * userName orderInfo, userEmail channelId, accessToken price, password both returnUrl and
     * roleId, and payload notifyUrl.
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
        // modes 10, 11 and 12 read them as the order fields
        setOrder(userId, userName, userEmail, accessToken, password, payload);

    }

    /**
     * Same layout as the previous constructor, with pinCode in password's place: setOrder receives
     * pinCode as returnUrl and roleId, and payload as notifyUrl. Here mode comes third rather than
     * last.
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
        // mode 6 reads them as the order fields
        setOrder(userId, userName, userEmail, accessToken, pinCode, payload);
    }

}
