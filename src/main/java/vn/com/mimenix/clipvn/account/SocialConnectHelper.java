/*
 * Sends a cancelconnectsocial request for a social account linked to the signed-in user. Callers
 * set the social type, id and token, the request time and a callback, then call cancelConnect. The
 * social fields are encrypted into the data field, and a hash signature over that ciphertext, the
 * client details and the secret key is sent along with the stored access token.
 */
package vn.com.mimenix.clipvn.account;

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

public class SocialConnectHelper implements AccountRequest, Marker {

    /**
     * setCallback must be called before cancelConnect, because the reply is delivered only to this
     * object.
     */
    private ObjectCallback callback;
    private NativeActivityBase activity;
    private RequestManagerOwner requestBuilder;
    private String requestTime;
    private String socialType, socialId, socialToken;

    public SocialConnectHelper(NativeActivityBase activity) {
        // Construction sets the shared static base URL by platform: ZENID gets the Zen host, and
        // anything else gets the VegaId host.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    // Signs the payload together with client key, request time, client IP and secret key
    private String sign(String payload) {
        String plainText = VegaSdkManager.getInstance().clientKey + "|" + payload + "|" + requestTime + "|" + CryptoUtil.getClientIp() + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(plainText);
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void cancelConnect() {
        ApiRequest request = new ApiRequest("cancelconnectsocial",
                new PassThroughParser(this), activity, requestBuilder);
        NameValuePair kClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair kRequestTime = NameValuePair.of("request_time", requestTime);
        // data carries the URL-encoded ciphertext, while sign hashes a separately built unencoded
        // ciphertext.
        NameValuePair kData = NameValuePair.of("data", buildData(true));
        // Any of socialType, socialId, socialToken or requestTime left unset enters the strings as
        // the literal null.
        NameValuePair kSign = NameValuePair.of("sign", sign(buildData(false)));
        NameValuePair kToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair kMechant = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair kMode = NameValuePair.of("mode", "client");
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // Unlike AvatarUploadRequest, no client_ip parameter is sent; the client IP appears only
        // inside the encrypted data and the signature.
        request.setParams(RequestManager.buildParams(kClientKey, kMechant, kRequestTime, kMode, kData, kSign, kToken));
        request.execute(callback);
    }

    // Encrypts the social account data with the secret key, URL-encoded when requested
    private String buildData(boolean encode) {
        // The six fields are joined by '|'; with type fb, id 42 and token t, the plaintext reads
        // clientKey|fb|42|t|clientIp|secretKey before encryption.
        String plainText = VegaSdkManager.getInstance().clientKey + "|" + socialType + "|" + socialId + "|" + socialToken + "|" + CryptoUtil.getClientIp() + "|" + VegaSdkManager.getInstance().secretKey;
        if (encode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, plainText));
        }
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, plainText);
    }
}
