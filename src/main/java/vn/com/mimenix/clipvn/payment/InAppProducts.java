/*
 * Holds the state for fetching the in-app product list: the activity, request owner, callback and
 * server time. fetchProducts asks for a timestamp, and ProductListListener stores it in time. The
 * listener then uses buildRequestData and sign from here to build the request and delivers the
 * result to callback. The constructor also sets the shared static ApplicationBase.baseUrl
 * according to the platform.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.SdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class InAppProducts implements AccountRequest {
    ObjectCallback callback;
    NativeActivityBase activity;
    RequestManagerOwner requester;
    private String token;
    /**
     * ProductListListener sets this before it calls sign. sign appends it, so calling sign before
     * it is set embeds the text "null".
     */
    String time;

    public InAppProducts(NativeActivityBase requestClient) {
        if (SdkManager.getInstance().platform == SdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = requestClient;
    }

    final String sign(String data) {
        SdkManager.getInstance();
        // The signed string is the client key, data, a nonce, time and secret key joined by '|'.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(data).append("|").append(CryptoUtil.generateNonce()).append("|").append(this.time).append("|");
        SdkManager.getInstance();
        return CryptoUtil.sign(builder.append(SdkManager.secretKey).toString());
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Must be set before the timestamp arrives, because ProductListListener passes this field to
     * request.execute at that moment.
     */
    public void setCallback(ObjectCallback objectCallback) {
        this.callback = objectCallback;
    }

    public void fetchProducts() {
        AppUrlHelper.requestTimestamp(this.activity, new ProductListListener(this));
    }

    String buildRequestData(boolean encode) {
        SdkManager.getInstance();
        // Unlike the payment classes, this payload carries only the client key, a nonce and the
        // secret key, joined by '|'.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(CryptoUtil.generateNonce()).append("|");
        SdkManager.getInstance();
        String payload = builder.append(SdkManager.secretKey).toString();
        if (encode) {
            SdkManager.getInstance();
            // true returns the URL-encoded ciphertext for the data parameter, and false returns
            // the raw ciphertext.
            return URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, payload));
        }
        SdkManager.getInstance();
        return CryptoUtil.encrypt(SdkManager.secretKey, payload);
    }

}
