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

/**
 * Sends VerifyConnectSocial to link a social account. Call setCallback first, since the result
 * goes only to that callback.
 */
public class SocialConnector
    implements AccountRequest
{

    private NativeActivityBase activity;
    private ObjectCallback callback;
    private RequestManagerOwner encryptor;
    private String deviceId;
    private String socialId;
    private String socialType;

    public SocialConnector(NativeActivityBase nativeactivitybase)
    {
        // This rewrites the global ApplicationBase.baseUrl, as MobileVerifier does.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
        {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else
        {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        activity = nativeactivitybase;
    }

    private String buildData(boolean flag)
    {
        // Client key, social type, social id, client info and secret key are joined by "|". A true
        // flag URL-encodes the ciphertext; false gives the raw form that is signed.
        String s = (new StringBuilder()).append(VegaSdkManager.getInstance().clientKey).append("|").append(socialType).append("|").append(socialId).append("|").append(CryptoUtil.getClientInfo()).append("|").append(VegaSdkManager.getInstance().secretKey).toString();
        if (!flag)
        {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, s);
        } else
        {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, s));
        }
    }

    // Signature over client key, data, request time and secret key
    private String signParams(String s)
    {
        String s1 = VegaSdkManager.getInstance().clientKey;
        // deviceId fills the request-time slot of the signature, and the same value is sent as
        // request_time below.
        String s2 = deviceId;
        String s3 = CryptoUtil.getClientInfo();
        return CryptoUtil.hash((new StringBuilder()).append(s1).append("|").append(s).append("|").append(s2).append("|").append(s3).append("|").append(VegaSdkManager.getInstance().secretKey).toString());
    }

    public void setCallback(ObjectCallback objectcallback)
    {
        callback = objectcallback;
    }

    public void setDeviceId(String s)
    {
        deviceId = s;
    }

    public void setSocialId(String s)
    {
        socialId = s;
    }

    public void setSocialType(String s)
    {
        socialType = s;
    }

    public void sendSocialConnect()
    {
        ApiRequest apirequest = new ApiRequest("VerifyConnectSocial", new SocialConnectParser(this), activity, encryptor);
        LinkedHashMap list = RequestManager.buildParams(new NameValuePair[] {
            NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey), NameValuePair.of("data", buildData(true)), NameValuePair.of("mode", "client"), NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId), NameValuePair.of("request_time", deviceId), NameValuePair.of("sign", signParams(buildData(false))), NameValuePair.of("access_token", PrefsStore.getAccessToken(activity))
        });
        apirequest.setCacheEnabled(false);
        apirequest.setMaxRetries(1);
        apirequest.setParams(list);
        apirequest.execute(callback);
    }
}
