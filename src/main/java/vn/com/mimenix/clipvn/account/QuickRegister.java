/*
 * Sends the "quickregister" call, which registers from the device alone. Its encrypted data field
 * holds the client key, device id, device info and secret key. Its signature hash also mixes in
 * the user name and request time. SDK manager fields are sent as partner, app, merchant and
 * platform parameters. The reply goes through TokenResultParser to RegisterResponseListener.
 * Building an instance rewrites the shared base URL for the active platform.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import java.net.URLEncoder;
import java.util.List;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class QuickRegister implements AccountRequest {
    private RequestManagerOwner httpClient;
    String requestTime;
    private String userName;
    private String password;
    private String email;
    private String verifyCode;
    private String timestamp;
    NativeActivityBase activity;

    /**
     * Created with this instance so the listener can reach the fields and activity kept here.
     */
    private ObjectCallback responseCallback = new RegisterResponseListener(this);

    /**
     * Writes the shared ApplicationBase.baseUrl, so later requests that read it go to the platform
     * chosen here.
     */
    public QuickRegister(NativeActivityBase context){
        if (VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = context;
    }

    // Hash of the pipe-joined request fields, sent as "sign"
    private String sign(String data){
        // The order differs from the other requests:
        // clientKey|data|userName|deviceInfo|requestTime|secretKey. Set userName and requestTime
        // before send, or each goes in as the text null.
        String strOut = VegaSdkManager.getInstance().clientKey + "|" + data
                + "|" + userName + "|" + CryptoUtil.getDeviceInfo()  + "|" + requestTime + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(strOut);
    }

    public void setVerifyCode(String verify){
        this.verifyCode = verify;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setRequestTime(String requestTime){
        this.requestTime = requestTime;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setPassword(String password){
        this.password = password;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public void send(){
        // The user name reaches the server only through the signature; the payload carries the
        // device id instead.
        ApiRequest apiRequest = new ApiRequest("quickregister", new TokenResultParser(this), activity, httpClient);

        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.requestTime);
        // The keys, not the local variable names, are what is sent: cmid holds "data" and
        // timestamp holds "sign".
        NameValuePair cmid = NameValuePair.of("data", buildPayload(true));
        NameValuePair timestamp = NameValuePair.of("sign", sign(buildPayload(false)));
        // Each pair from here down sends one SDK manager field as it stands, under the key written
        // in the call.
        NameValuePair platform = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);

        NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair mechantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair adCampainId = NameValuePair.of("Ads_CampaignId", VegaSdkManager.getInstance().osVersion);
        NameValuePair adChannelId = NameValuePair.of("Ads_ChannelId", VegaSdkManager.getInstance().platformName);
        NameValuePair sdkVersion = NameValuePair.of("Platform", VegaSdkManager.getInstance().sdkVersion);
        NameValuePair packageName = NameValuePair.of("IosVersion", VegaSdkManager.getInstance().packageName);
        apiRequest.setMaxRetries(1);
        apiRequest.setCacheEnabled(false);
        LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey, refcode, requestTime, cmid, timestamp, platform, appId, mechantId, adCampainId, adChannelId, sdkVersion, packageName);
        apiRequest.setParams(params);

        apiRequest.execute(responseCallback);

    }
    // Encrypted "data" field; URL-encoded when sent as a parameter
    private String buildPayload(boolean encrypted){
        // The plaintext is clientKey|deviceId|deviceInfo|secretKey, so one device yields the same
        // plaintext on every call; the time varies only in the signature.
        String strOut = VegaSdkManager.getInstance().clientKey + "|"
                + CryptoUtil.getDeviceId(activity) + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        if(encrypted){
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut);
        }
    }
}
