/*
 * Sends the authorize/refreshtoken call with the refresh token saved in PrefsStore. send signs a
 * payload built from the client key, a timestamp and the secret key, and adds the merchant id and
 * refresh token. The reply goes to the callback set through setCallback or, when none is set, to
 * an AutoLoginCallback that stores the account and notifies the listeners. setRequestTime should
 * come before send, because the request time is both sent and signed.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import android.content.Context;

import java.net.URLEncoder;
import java.util.List;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class RefreshTokenRequest implements AccountRequest {

    Context context;
    /**
     * Package-visible so AutoLoginCallback can log it with the login event; send also sends and
     * signs it.
     */
    String requestTime;

    private ObjectCallback callback;
    /**
     * Used whenever setCallback has not supplied a callback or was given null.
     */
    private ObjectCallback defaultCallback = new AutoLoginCallback(this);
    private RequestManagerOwner errorHandler;

    public RefreshTokenRequest(Context context) {

        if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }
        else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }

        this.context = context;
    }

    /**
     * Joins the client key, data, request time, its own CryptoUtil.getTimestamp reading and the
     * secret key with |, for example k|d|10|20|s, then signs the result.
     */
    private String createSignature(String data) {

        String string = VegaSdkManager.getInstance().clientKey + "|" + data
                + "|" + requestTime + "|" + CryptoUtil.getTimestamp() + "|"
                + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.sign(string);
    }

    public void setCallback(ObjectCallback callback) {

        this.callback = callback;
    }

    public void setRequestTime(String requestTime) {

        this.requestTime = requestTime;
    }

    public void send() {

        ApiRequest refreshTokenRequest = new ApiRequest("authorize/refreshtoken", new RefreshTokenParser(this), context, errorHandler);

        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        // buildData runs twice, once URL-encoded here for the data field and once raw inside the
        // sign field, and each call takes its own timestamp reading, as createSignature also does.
        NameValuePair data = NameValuePair.of("data", buildData(true));
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair sign = NameValuePair.of("sign", createSignature(buildData(false)));
        NameValuePair mode = NameValuePair.of("mode", "client");
        // This is the token that AutoLoginCallback stores with saveRefreshToken after a successful
        // auto-login.
        NameValuePair refresh_token = NameValuePair.of("refresh_token", PrefsStore.getRefreshToken(context));

        LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey, merchantId, mode, data, request_time, sign, refresh_token);

        refreshTokenRequest.setParams(params);
        refreshTokenRequest.setCacheEnabled(false);
        refreshTokenRequest.setMaxRetries(1);

        refreshTokenRequest.execute((callback != null) ? callback : defaultCallback);
    }

    /**
     * Signs clientKey|timestamp|secretKey, keyed with the secret key; encrypt true adds URL
     * encoding so the result can be used as a form value.
     */
    private String buildData(boolean encrypt) {

        String string = VegaSdkManager.getInstance().clientKey + "|" + CryptoUtil.getTimestamp() + "|" + VegaSdkManager.getInstance().secretKey;
        if (encrypt)
            return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, string));
        else
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, string);
    }
}
