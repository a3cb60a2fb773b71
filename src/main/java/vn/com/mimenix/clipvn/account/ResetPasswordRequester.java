/*
 * Builds and sends the signed pwd_reset request. Callers set the new password, email, phone,
 * request time and optionally a signer, then call sendResetPassword. ResetPasswordCallback handles
 * the reply through the activity kept here. The payload hashes the password, joins it with the
 * email, phone, client key, device id and secret key, and encrypts the result with the secret key.
 * The sign hashes that ciphertext together with the request time and the keys.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ResetPasswordRequester implements AccountRequest {
    private String newPassword;
    private String email;
    private String phone;
    private String requestTime;
    private RequestManagerOwner signer;
    private ApiRequest request;
    private ObjectCallback callback = new ResetPasswordCallback(this);
    NativeActivityBase activity;

    /**
     * This overwrites the global base URL: the ZenID host when the platform is ZENID, and the
     * VegaID host otherwise.
     */
    public ResetPasswordRequester(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The hashed string is clientKey|ciphertext|requestTime|deviceId|secretKey, and the same
     * CryptoUtil.hash is used on the password inside the payload.
     */
    private String sign(String data) {
        String secret = VegaSdkManager.getInstance().clientKey + "|" + data + "|" +
                requestTime + "|" + CryptoUtil.getDeviceId() + "|" + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.hash(secret);
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSigner(RequestManagerOwner signer) {
        this.signer = signer;
    }

    /**
     * The request is kept in a field, so each call replaces the previous one. Unlike the add-card
     * and social-info requests, these parameters carry no access token.
     */
    public void sendResetPassword() {
        request = new ApiRequest("pwd_reset", new ResetPasswordClassResolver(this), activity, signer);
        NameValuePair pairClient = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pairTime = NameValuePair.of("request_time", requestTime);
        NameValuePair pairData = NameValuePair.of("data", buildData(newPassword, email, phone, true));
        NameValuePair pairSign = NameValuePair.of("sign", sign(buildData(newPassword, email, phone, false)));
        NameValuePair pairMode = NameValuePair.of("mode", "client");
        NameValuePair pairMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        request.setParams(RequestManager.buildParams(pairClient, pairMerchantId, pairTime, pairData, pairMode, pairSign));
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(callback);
    }

    // The first value is hashed before the payload is encrypted
    private String buildData(String password, String email, String phone, boolean isEncodeURL) {
        // For example, password p, email e and an empty phone give
        // clientKey|hash(p)|e||deviceId|secretKey before encryption. A null email or phone appears
        // as the text null.
        String data = VegaSdkManager.getInstance().clientKey + "|" +
                CryptoUtil.hash(password) + "|" + email + "|" + phone + "|" +
                CryptoUtil.getDeviceId()
                + "|" + VegaSdkManager.getInstance().secretKey;
        if (isEncodeURL) {
            return URLEncoder
                    .encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
        }
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
    }

}
