/*
 * Fetches the signed-in user's profile from the getprofile endpoint. A caller builds it with an
 * activity, optionally sets the request time and mode, then calls fetchProfile. The request
 * carries an encrypted client-data field and a hash signature over an unencoded form of that
 * field, and LoginRequestCallback turns the reply into the shared account and listener calls.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

/**
 * Requests the profile with the stored access token; LoginRequestCallback reads activity,
 * requestTime, mode and accountType straight from this object
 */
public class LoginRequest implements AccountRequest {

    private RequestManagerOwner requestBuilder;
    /**
     * Created at field initialisation, so each LoginRequest owns one callback bound to itself
     * before either constructor body runs.
     */
    private ObjectCallback callback = new LoginRequestCallback(this);
    NativeActivityBase activity;
    VegaIdSdkApi.LoginType accountType;
    String requestTime;
    private String token;
    /**
     * Defaults to 0; LoginRequestCallback treats only 2 as the account-info path and any other
     * value as a login.
     */
    int mode;

    public void setAccountType(VegaIdSdkApi.LoginType type) {
    }


    public LoginRequest(NativeActivityBase activity, RequestManagerOwner requestBuilder) {
        // Both constructors overwrite the static ApplicationBase.baseUrl. This one uses
        // AppUrlHelper, while the token constructor reads the base URLs from string resources
        // instead.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
        // The saved login type is an ordinal into LoginType.values(); a stored number outside that
        // range throws ArrayIndexOutOfBoundsException.
        this.accountType = VegaIdSdkApi.LoginType.values()[PrefsStore.getLoginType(this.activity)];
        this.requestBuilder = requestBuilder;
    }

    public LoginRequest(NativeActivityBase activity, RequestManagerOwner requestBuilder, String token) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl =  activity.getString(R.string.base_url_zenid);
        } else {
            ApplicationBase.baseUrl =  activity.getString(R.string.base_url_vegaid);
        }
        this.activity = activity;
        this.requestBuilder = requestBuilder;
        this.token = token;
        // This constructor creates its own request time, so setRequestTime is not needed; it does
        // not set accountType, which stays null.
        this.requestTime = CryptoUtil.createRequestTime();
    }

    // Signs the payload together with client key, request time, client IP and secret key
    private String sign(String data) {
        String plainText = VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime + "|" + CryptoUtil.getClientIp() + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(plainText);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void fetchProfile() {
        ApiRequest request = new ApiRequest("getprofile", new AccountParser(this), activity, requestBuilder);
        NameValuePair kRequestTime = NameValuePair.of("request_time", requestTime);
        NameValuePair kAccessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        // Each buildData call encrypts afresh: the data field gets the URL-encoded result, and the
        // signature is computed over a separately produced unencoded result.
        NameValuePair kData = NameValuePair.of("data", buildData(true));
        NameValuePair kMechant = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // The hashed string is clientKey|data|requestTime|clientIp|secretKey, so if requestTime
        // was never set, Java string concatenation puts the literal null into it.
        NameValuePair kSign = NameValuePair.of("sign", sign(buildData(false)));
        NameValuePair kClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair kMode = NameValuePair.of("mode", "client");
        request.setParams(RequestManager.buildParams(kRequestTime, kMechant, kAccessToken, kData, kSign, kMode, kClientKey));
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        request.execute(callback);
    }

    // Encrypts the client data with the secret key, URL-encoded when requested
    private String buildData(boolean encode) {
        // The plaintext joins the client key, client IP and secret key with '|' and is encrypted
        // under that same secret key.
        String plainText = VegaSdkManager.getInstance().clientKey + "|" + CryptoUtil.getClientIp() + "|" + VegaSdkManager.getInstance().secretKey;
        if (encode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, plainText));
        }
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, plainText);
    }
}
