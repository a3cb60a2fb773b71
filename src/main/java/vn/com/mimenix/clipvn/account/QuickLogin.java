/*
 * Builds and sends the signed quicklogin request for a device-bound session. The constructor
 * points the static ApplicationBase.baseUrl at the Zen or Vega ID host according to the SDK
 * platform. quickLogin first fixes one timestamp in a field. buildData then encrypts
 * clientKey|deviceId|sessionId|timestamp|secretKey, and buildSign hashes that ciphertext with the
 * session token, the same timestamp and the request time. The request carries fourteen form
 * fields, most copied from VegaSdkManager. ChangeEmailParser parses the response and
 * QuickLoginCallback receives the result.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Set the session id, session token and request time before calling quickLogin, because they feed
 * data and sign.
 */
public class QuickLogin implements AccountRequest  {

    private String deviceKey;
    private String sessionToken;
    String requestTime;
    private String timeStamp;
    private String sessionId;
    private String pinCode;
    private String verifyCode;
    private String username;
    private RequestManagerOwner requestParams;
    /**
     * One callback per instance, holding a back-reference to this object.
     */
    private ObjectCallback listener = new QuickLoginCallback(this);
    NativeActivityBase activity;


    public QuickLogin(NativeActivityBase activity) {

        if (VegaSdkManager.getInstance().platform ==VegaIdSdkApi.AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }

        this.activity = activity;

    }
    /**
     * Hashes clientKey|ciphertext|sessionToken|timestamp|requestTime|secretKey, with the timestamp
     * placed before the request time, unlike the other requests here. For example: K|C|TOK|T|R|S.
     * It reads this.timeStamp instead of taking a fresh one, so it must run after quickLogin has
     * assigned that field.
     */
    private String buildSign(String dataWithoutSig){
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = this.timeStamp;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String sign = sessionToken;
        String sig = clientKey+"|"+dataWithoutSig+"|"+sign+"|"+timeStamp+"|"+requestTime+"|"+secretKey;
        return CryptoUtil.hash(sig);
    }

    public void setDeviceKey(String key){
        deviceKey = key;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSessionId(String session){
        sessionId = session;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void quickLogin(){
        ApiRequest request = new ApiRequest("quicklogin", new ChangeEmailParser(this), activity,requestParams);
        NameValuePair client_key =
                NameValuePair.of("client_key",
                        VegaSdkManager.getInstance().clientKey);
        NameValuePair request_time =
                NameValuePair.of("request_time",
                        requestTime);
        // Assigned once before buildData and buildSign so both read the same value. A buildData
        // call made before this line would use null or the timestamp left from a previous call.
        timeStamp = CryptoUtil.currentTimestamp();
        // Raw ciphertext is kept so one encryption can serve both fields: the data field gets the
        // URL-encoded copy and the sign gets the raw text.
        String encrypted = buildData(false);
        NameValuePair data = NameValuePair.of("data" ,
                URLEncoder.encode(encrypted));
        // The sign covers the ciphertext before URL encoding. It comes from the same buildData
        // call as the data field.
        NameValuePair sign = NameValuePair.of("sign" ,
                buildSign(encrypted));

        // These values are sent exactly as read from VegaSdkManager and the device. None of them
        // enters the sign directly; only DeviceId also appears inside the encrypted data.
        NameValuePair partnerId = NameValuePair.of("PartnerId" ,
                VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode" ,
                VegaSdkManager.getInstance().callbackUrl);
        // buildData reads the device id again through CryptoUtil.getDeviceId on the same activity.
        NameValuePair deviceId = NameValuePair.of("DeviceId" ,
                CryptoUtil.getDeviceId(activity));
        NameValuePair appId = NameValuePair.of("AppId" ,
                VegaSdkManager.getInstance().appId);
        NameValuePair merchantId = NameValuePair.of("MerchanrId" ,
                VegaSdkManager.getInstance().merchantId);
        NameValuePair campaignId = NameValuePair.of("Ads_CampaignId" ,
                VegaSdkManager.getInstance().osVersion);
        NameValuePair channelId = NameValuePair.of("Ads_ChannelId" ,
                VegaSdkManager.getInstance().platformName);
        NameValuePair platform = NameValuePair.of("Platform" ,
                VegaSdkManager.getInstance().sdkVersion);
        NameValuePair iosVersion = NameValuePair.of("IosVersion" ,
                VegaSdkManager.getInstance().packageName);
         NameValuePair mode = NameValuePair.of("mode" ,
                "client");

        request.setParams(RequestManager.buildParams(client_key,
                request_time, data, sign,partnerId,refcode,deviceId,
                appId,merchantId,mode,campaignId,channelId,platform,iosVersion));
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(listener);

    }

    /**
     * Reads this.timeStamp, so quickLogin must assign it first. quickLogin uses only the false
     * branch and URL-encodes the result itself.
     */
    private String buildData(boolean isEncryp) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = this.timeStamp;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String deviceId = CryptoUtil.getDeviceId(activity);
        String sig = clientKey + "|" + deviceId+"|"+sessionId+"|"+timeStamp + "|" + secretKey;
        if(isEncryp) {
            String data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
            return URLEncoder.encode(data);
        }else{
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
        }
    }
}
