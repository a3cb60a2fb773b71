/*
 * Builds and sends the VerifyConnectSocial API call. Callers set the social type and id, a device
 * id and a callback, then call sendSocialConnect. The encrypted data and its signature are built
 * from those fields, and the reply goes straight to the caller's callback. As in MobileVerifier,
 * creating an instance switches the static ApplicationBase.baseUrl to the Zen or VegaId host by
 * platform.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import java.net.URLEncoder;
import java.util.List;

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

public class SocialConnector
    implements AccountRequest
{

    private NativeActivityBase activity;
    /**
     * Passed unchanged to request.execute; this class adds no result handling of its own.
     */
    private ObjectCallback callback;
    private RequestManagerOwner encryptor;
    /**
     * Used both inside the signature and as the value of the request_time parameter.
     */
    private String deviceId;
    private String socialId;
    private String socialType;

    public SocialConnector(NativeActivityBase activity)
    {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
        {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else
        {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    private String buildData(boolean urlEncode)
    {
        // Payload is clientKey|socialType|socialId|clientInfo|secretKey, encrypted with the secret
        // key; for example, type T and id 42 give K|T|42|info|S before encryption.
        String payload = (new StringBuilder()).append(VegaSdkManager.getInstance().clientKey).append("|").append(socialType).append("|").append(socialId).append("|").append(CryptoUtil.getClientInfo()).append("|").append(VegaSdkManager.getInstance().secretKey).toString();
        if (!urlEncode)
        {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload);
        } else
        {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload));
        }
    }

    // Signature over client key, data, request time and secret key
    private String signParams(String data)
    {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String clientInfo = CryptoUtil.getClientInfo();
        // The third hashed field is deviceId, the same value sent as request_time, giving
        // clientKey|data|deviceId|clientInfo|secretKey.
        return CryptoUtil.hash((new StringBuilder()).append(clientKey).append("|").append(data).append("|").append(deviceId).append("|").append(clientInfo).append("|").append(VegaSdkManager.getInstance().secretKey).toString());
    }

    public void setCallback(ObjectCallback callback)
    {
        this.callback = callback;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setSocialId(String socialId)
    {
        this.socialId = socialId;
    }

    public void setSocialType(String socialType)
    {
        this.socialType = socialType;
    }

    public void sendSocialConnect()
    {
        ApiRequest request = new ApiRequest("VerifyConnectSocial", new SocialConnectParser(this), activity, encryptor);
        // data carries the URL-encoded ciphertext while sign is computed over the raw ciphertext
        // from a second buildData call.
        LinkedHashMap params = RequestManager.buildParams(new NameValuePair[] {
            NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey), NameValuePair.of("data", buildData(true)), NameValuePair.of("mode", "client"), NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId), NameValuePair.of("request_time", deviceId), NameValuePair.of("sign", signParams(buildData(false))), NameValuePair.of("access_token", PrefsStore.getAccessToken(activity))
        });
        // No caching and a single retry, as in MobileVerifier.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(params);
        // execute hands the reply to the callback supplied through setCallback.
        request.execute(callback);
    }
}
