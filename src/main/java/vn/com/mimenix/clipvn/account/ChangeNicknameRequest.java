/*
 * Builds and sends the signed changenickname API call, whose reply is handled by
 * ChangeNicknameCallback. The caller sets the nickname, request time and access code, then calls
 * sendChangeNickname. That method generates one nonce into a field, encrypts the client key,
 * nickname, nonce and secret key into the data payload, and signs that same ciphertext together
 * with the request time and nonce. The constructor also writes the static ApplicationBase.baseUrl,
 * choosing the Zen or VegaId host by SDK platform.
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

public class ChangeNicknameRequest implements AccountRequest {

    /**
     * Not sent by this class. The callback uses it as the device key when a -103 reply triggers a
     * token refresh.
     */
    String accessCode;
    /**
     * Encrypted into the data payload. The callback also uses it as the session id on a -103 token
     * refresh.
     */
    String nickname;
    /**
     * Sent as request_time, covered by the sign, and logged by the callback as "date time". It
     * must be set before sending.
     */
    String requestTime;

    NativeActivityBase activity;

    /**
     * Built in the field initializer with this, so the callback reads the fields of this same
     * instance.
     */
    private ObjectCallback nicknameCallback = new ChangeNicknameCallback(this);

    private RequestManagerOwner requestParams;

    // Nonce shared by the data payload and the signature of one request
    private String nonce;

    public ChangeNicknameRequest(NativeActivityBase activity) {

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

        // The sign reads the nonce field, which sendChangeNickname assigns first, so the sign and
        // the payload carry the same nonce.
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

        // With clientKey "k", data "D", time "t", nonce "n" and secret "s", the string passed to
        // encode is "k|D|t|n|s".
        return CryptoUtil.encode(sb.toString());
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;

    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void sendChangeNickname() {


        ApiRequest request = new ApiRequest("changenickname", new OtpJsonParser(this), activity, requestParams);
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // The nonce must be assigned before buildData and buildSign, because both read this field.
        // Moving this line later would leave the nonce null in both.
        nonce = CryptoUtil.generateNonce();
        // The raw ciphertext is URL-encoded only for the data parameter. buildSign receives the
        // unencoded form.
        String encryptedData = buildData(false);
        // This is the single-argument URLEncoder.encode, which uses the platform default charset.
        NameValuePair data = NameValuePair.of("data", URLEncoder.encode(encryptedData));
        NameValuePair sign = NameValuePair.of("sign", buildSign(encryptedData));
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        request.setParams(RequestManager.buildParams(request_time, merchantId, data, sign, clientKey, accessToken));
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(nicknameCallback);

    }


    // Encrypted '|'-joined payload, URL-encoded when sent as a parameter
    private String buildData(boolean toEncode) {
        // The plaintext is clientKey|nickname|nonce|secretKey and is encrypted with the secret
        // key. For example, nickname "abc" gives "k|abc|n|s" for key "k", nonce "n" and secret
        // "s".
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String nickname = this.nickname;
        String nonce = this.nonce;
        String secretKey = VegaSdkManager.getInstance().secretKey;

        StringBuilder sb = new StringBuilder();
        sb.append(clientKey);
        sb.append("|");
        sb.append(nickname);
        sb.append("|");
        sb.append(nonce);
        sb.append("|");
        sb.append(secretKey);

        // This class only passes false, so the URL-encoding branch is not used here.
        if (toEncode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString()));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString());
        }



    }

}
