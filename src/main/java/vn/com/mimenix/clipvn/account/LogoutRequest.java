/*
 * Sends the logout call with a signed payload and the saved access token. send takes one timestamp
 * reading and builds the data string from the client key, timestamp and secret key, signed with
 * the secret key. It then signs the client key, that data, the request time, the timestamp and the
 * secret key again for the sign field. setRequestTime must come before send, and the server reply
 * goes to a ReloadCallback.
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

public class LogoutRequest implements AccountRequest {

    Context context;
    private String requestTime;
    private String timestamp;

    /**
     * Every logout reply goes to this ReloadCallback; no setter swaps it.
     */
    private ObjectCallback logoutCallback = new ReloadCallback(this);
    private RequestManagerOwner errorHandler;

    public LogoutRequest(Context context, RequestManagerOwner errorHandler) {

        if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }
        else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }

        this.context = context;
        this.errorHandler = errorHandler;
    }

    /**
     * Joins the parts with |; for example, client key k, data d, request time 10, timestamp 20 and
     * secret s give k|d|10|20|s, which is then signed with the one-argument CryptoUtil.sign.
     */
    private String createSignature(String data) {

        String string = VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime + "|"
                + timestamp + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.sign(string);
    }

    /**
     * Must be called before send; left unset, the signed text holds the word null in its place and
     * request_time is sent as null.
     */
    public void setRequestTime(String requestTime) {

        this.requestTime = requestTime;
    }

    public void send() {

        ApiRequest logoutRequest = new ApiRequest("logout", new LogoutResponseTypeResolver(this), context, errorHandler);

        // buildData runs once: URL-encoded for the data field, and raw as the signature input.
        // It and the signature share one CryptoUtil.getTimestamp reading.
        timestamp = CryptoUtil.getTimestamp();
        String rawData = buildData(false);
        NameValuePair data = NameValuePair.of("data", URLEncoder.encode(rawData));
        NameValuePair sign = NameValuePair.of("sign", createSignature(rawData));
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair mode = NameValuePair.of("mode", "client");
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);

        // Read from PrefsStore when send runs, not when the request is built.
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(context));
        LinkedHashMap<String, String> params = RequestManager.buildParams(data, sign, request_time, mode, clientKey, accessToken);
        logoutRequest.setParams(params);
        logoutRequest.setMaxRetries(1);
        logoutRequest.setCacheEnabled(false);

        logoutRequest.execute(logoutCallback);
    }

    /**
     * encrypt only adds URL encoding on top of the signature. The signed text is
     * clientKey|timestamp|secretKey, keyed with the secret key, using the timestamp field that
     * send sets.
     */
    private String buildData(boolean encrypt) {

        String string = VegaSdkManager.getInstance().clientKey + "|" + timestamp
                + "|" + VegaSdkManager.getInstance().secretKey;

        if (encrypt)
            return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, string));
        else
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, string);
    }
}
