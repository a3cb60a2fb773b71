/*
 * Uploads a new avatar image for the signed-in account. Callers create it with an activity, set
 * the request time and the bitmap, then call changeAvatar. That call posts the encoded image with
 * a signature and the stored access token, and AvatarUploadCallback handles the reply through the
 * package-visible activity field.
 */
package vn.com.mimenix.clipvn.account;

import android.graphics.Bitmap;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class AvatarUploadRequest implements Marker, AccountRequest {
    private ObjectCallback callback;

    /**
     * Package-visible so AvatarUploadCallback can dismiss progress, show errors and switch
     * fragments on it.
     */
    NativeActivityBase activity;

    private RequestManagerOwner requestBuilder;
    private String requestTime;
    private Bitmap avatar;

    public AvatarUploadRequest(NativeActivityBase activity) {
        this.callback = new AvatarUploadCallback(this);
        this.activity = activity;
        // Sets the shared static ApplicationBase.baseUrl from the SDK platform: ZENID selects the
        // Zen URL, and every other platform selects the VegaId URL.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
    }

    // Signs the payload together with client key, request time, client IP and secret key
    private String sign(String payload) {
        String plainText = VegaSdkManager.getInstance().clientKey + "|" + payload + "|" + requestTime + "|" + CryptoUtil.getClientIp() + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(plainText);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setAvatar(Bitmap bitmap) {
        this.avatar = bitmap;
    }

    public void changeAvatar() {
        ApiRequest request = new ApiRequest("changeavatar", new AvatarResponseParser(this), activity, requestBuilder);
        NameValuePair kClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair kRequestTime = NameValuePair.of("request_time", requestTime);
        // The bitmap is encoded once for the URL-encoded data field and again, unencoded, as the
        // signature payload, so requestTime and avatar must both be set first.
        NameValuePair kData = NameValuePair.of("data", URLEncoder.encode(CryptoUtil.encodeBitmap(avatar)));
        NameValuePair kSign = NameValuePair.of("sign", sign(CryptoUtil.encodeBitmap(avatar)));
        // Recycling frees the bitmap's pixels, so it must stay after both encodeBitmap calls, and
        // the same bitmap cannot be used for a second changeAvatar call.
        avatar.recycle();
        NameValuePair kToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair kMechant = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair kClientIp = NameValuePair.of("client_ip", CryptoUtil.getClientIp());
        NameValuePair kMode = NameValuePair.of("mode", "client");
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(kClientKey, kMechant, kClientIp, kRequestTime, kData, kSign, kMode, kToken));
        request.execute(callback);
    }
}
