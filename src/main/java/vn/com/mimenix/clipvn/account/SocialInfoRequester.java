/*
 * Sends the signed getinfoconnectsocial request along with the stored access token. It carries no
 * user values: the encrypted data is only clientKey|deviceId|secretKey. The caller supplies the
 * reply handler through setCallback before calling sendSocialInfo. GetInfoSocialClassResolver
 * leaves the response class to the base resolver.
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
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class SocialInfoRequester implements AccountRequest, Marker {
    private RequestManagerOwner signer;
    private String requestTime;
    /**
     * No handler is set by default. setCallback must run before sendSocialInfo, which passes
     * whatever is stored here to execute.
     */
    private ObjectCallback callback;
    private NativeActivityBase activity;

    /**
     * This overwrites the global base URL: the ZenID host when the platform is ZENID, and the
     * VegaID host otherwise.
     */
    public SocialInfoRequester(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    /**
     * The hashed string is clientKey|ciphertext|requestTime|deviceId|secretKey. The request time
     * reaches the server only here and in request_time.
     */
    private String sign(String data) {
        String secret = VegaSdkManager.getInstance().clientKey + "|" + data + "|" +
                requestTime + "|" + CryptoUtil.getDeviceId() + "|" + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.hash(secret);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * A new request is built on each call, with caching off and the retry limit set to 1. The
     * stored access token is read from preferences at send time.
     */
    public void sendSocialInfo() {
        ApiRequest request = new ApiRequest("getinfoconnectsocial",
                new GetInfoSocialClassResolver(this), activity, signer);
        NameValuePair pairClient = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pairTime = NameValuePair.of("request_time", requestTime);
        NameValuePair pairData = NameValuePair.of("data", buildData(true));
        NameValuePair pairSign = NameValuePair.of("sign", sign(buildData(false)));
        NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair pairMode = NameValuePair.of("mode", "client");
        NameValuePair pairMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(pairClient, pairMerchantId, pairTime, pairMode, pairData, pairSign, pairToken));
        request.execute(callback);
    }

    /**
     * The payload holds no per-request value, so for one device and one set of keys only the sign
     * changes with requestTime.
     */
    private String buildData(boolean isEncodeURL) {
        String data = VegaSdkManager.getInstance().clientKey + "|" +
                CryptoUtil.getDeviceId()
                + "|" + VegaSdkManager.getInstance().secretKey;
        if (isEncodeURL) {
            return URLEncoder
                    .encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
        }
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
    }

}
