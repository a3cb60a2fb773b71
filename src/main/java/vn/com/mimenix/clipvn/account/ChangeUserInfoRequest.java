/*
 * Builds and sends the signed changeuserinfo API call in client mode. The caller sets the request
 * time, the four user fields and an ObjectCallback, then calls sendChangeUserInfo. That method
 * generates a nonce into a field, encrypts the client key, user fields, nonce and secret key, and
 * signs that ciphertext with the request time and nonce. There is no built-in callback, so the
 * reply goes only to the callback the caller supplied. The constructor writes the static
 * ApplicationBase.baseUrl, choosing the Zen or VegaId host by platform.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ChangeUserInfoRequest implements AccountRequest, Marker {

    /**
     * The four user fields are joined with '|' in buildData. A null field is appended as the text
     * "null" by StringBuilder.
     */
    private String accountId;
    private String displayName;
    private String email;
    private String phone;

    /**
     * Sent as request_time and covered by the sign. It must be set before sending.
     */
    private String requestTime;
    /**
     * Assigned in sendChangeUserInfo and read by both buildData and buildSign, which ties the
     * payload and the sign to one nonce.
     */
    private String nonce;
    private NativeActivityBase activity;
    /**
     * Receives the reply. It stays null unless setCallback is called before sending.
     */
    private ObjectCallback callback;
    private RequestManagerOwner requestParams;

    public ChangeUserInfoRequest(NativeActivityBase activity) {
        // This writes a static field shared across requests, not state held by this object.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }

        this.activity = activity;
    }

    // Signature over the '|'-joined request fields, ending with the secret key
    private String buildSign(String data) {

        // The sign uses the same field order as the nickname request:
        // clientKey|data|requestTime|nonce|secretKey.
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String requestTime = this.requestTime;
        String nonce = this.nonce;
        String secretKey = VegaSdkManager.getInstance().secretKey;

        StringBuilder sb = new StringBuilder();
        sb.append(clientKey);
        sb.append("|");
        sb.append(data);
        sb.append("|");
        sb.append(requestTime);
        sb.append("|");
        sb.append(nonce);
        sb.append("|");
        sb.append(secretKey);

        return CryptoUtil.encode(sb.toString());
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * All four values go into the encrypted payload in this order: account id, display name,
     * email, phone.
     */
    public void setUserInfo(String accountId, String displayName, String email, String phone) {
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        this.phone = phone;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void sendChangeUserInfo() {

        // ChangeUserInfoTypeResolver is passed in the slot where the other requests pass their JSON
        // parser.
        ApiRequest request = new ApiRequest("changeuserinfo", new ChangeUserInfoTypeResolver(this), activity, requestParams);

        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // Assigned before buildData and buildSign, so both read the same nonce.
        this.nonce = CryptoUtil.generateNonce();
        String encryptedData = buildData(false);
        // The data parameter carries the URL-encoded ciphertext. The sign is computed over the
        // unencoded ciphertext.
        NameValuePair data = NameValuePair.of("data", URLEncoder.encode(encryptedData));
        NameValuePair sign = NameValuePair.of("sign", buildSign(encryptedData));
        NameValuePair mode = NameValuePair.of("mode", "client");
        // Unlike the nickname request, this call also sends mode=client.
        request.setParams(RequestManager.buildParams(clientKey, merchantId, mode, request_time, accessToken, data, sign));

        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // The reply goes only to the caller-supplied callback. Nothing in this class reads it.
        request.execute(callback);
    }

    // Encrypted '|'-joined payload, URL-encoded when sent as a parameter
    private String buildData(boolean toEncode) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String accountId = this.accountId;
        String displayName = this.displayName;
        String email = this.email;
        String phone = this.phone;
        String nonce = this.nonce;
        String secretKey = VegaSdkManager.getInstance().secretKey;

        // With account id "7", name "An", email "e" and phone "p", the plaintext is
        // clientKey|7|An|e|p|nonce|secretKey, which is then encrypted with the secret key.
        StringBuilder sb = new StringBuilder();
        sb.append(clientKey);
        sb.append("|");
        sb.append(accountId);
        sb.append("|");
        sb.append(displayName);
        sb.append("|");
        sb.append(email);
        sb.append("|");
        sb.append(phone);
        sb.append("|");
        sb.append(nonce);
        sb.append("|");
        sb.append(secretKey);

        // This class only passes false.
        if (toEncode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString()));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString());
        }
    }

}
