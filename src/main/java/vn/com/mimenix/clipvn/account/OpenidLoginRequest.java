/*
 * Sends the authorizeOpenid login for a Google or Facebook account. The caller sets the account
 * id, login type and request time, plus optional user and player info, then calls sendOpenidLogin.
 * Only the account id is encrypted into the data payload, which is signed together with the login
 * type and request time. The user info, player info and SDK settings from VegaSdkManager go as
 * plain parameters. OpenidLoginCallback reads the package-private activity, loginType and
 * requestTime fields when the reply arrives, and the constructor writes the static
 * ApplicationBase.baseUrl by platform.
 */
package vn.com.mimenix.clipvn.account;

import android.util.Log;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Builds and sends the signed authorizeOpenid request; the result goes to OpenidLoginCallback.
 */
public class OpenidLoginRequest implements AccountRequest, Marker {

    /**
     * The only value encrypted into the data payload.
     */
    private String accountId;
    /**
     * Sent as login_type, included in the sign, and compared with "8" by the callback.
     */
    String loginType;
    /**
     * Sent in clear as user_info and not covered by the sign.
     */
    private String userInfo;
    /**
     * Sent in clear as the player parameter and not covered by the sign.
     */
    private String playerInfo;
    private String playerName;
    String requestTime;

    /**
     * Sent as resultIn. It has no setter, so it is always "0".
     */
    private String resultIn = "0";

    NativeActivityBase activity;
    /**
     * Built in the field initializer with this, so the callback reads the fields of this same
     * instance.
     */
    private ObjectCallback loginCallback = new OpenidLoginCallback(this);

    private RequestManagerOwner requestParams;

    public OpenidLoginRequest(NativeActivityBase activity) {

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

        String clientKey = VegaSdkManager.getInstance().clientKey;

        String loginType = this.loginType;

        String requestTime = this.requestTime;
        // A new nonce is generated on each call and is not stored in a field.
        String nonce = CryptoUtil.generateNonce();
        String secretKey = VegaSdkManager.getInstance().secretKey;


        StringBuilder sb = new StringBuilder();
        sb.append(clientKey);
        sb.append("|");
        sb.append(data);
        sb.append("|");
        sb.append(loginType);
        sb.append("|");
        sb.append(requestTime);
        sb.append("|");
        sb.append(nonce);
        sb.append("|");
        sb.append(secretKey);

        // With clientKey "k", data "D", login type "8", time "t", nonce "n" and secret "s", the
        // string passed to encode is "k|D|8|t|n|s".
        return CryptoUtil.encode(sb.toString());
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Must be set before sending. It is signed and sent, and OpenidLoginCallback calls equals on
     * it, so a null value fails there.
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setUserInfo(String infoUser) {
        this.userInfo = infoUser;

    }

    public void setPlayerInfo(String userInfo) {
        this.playerInfo = userInfo;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Must be set before sending. It goes into both the sign and request_time, and
     * OpenidLoginCallback logs it as "date time".
     */
    public void setRequestTime(String requestTime) {

        this.requestTime = requestTime;
    }

    /**
     * The data parameter carries the URL-encoded ciphertext. The sign is computed over the
     * unencoded form of the same ciphertext.
     */
    public void sendOpenidLogin() {

        ApiRequest request = new ApiRequest("authorizeOpenid", new AuthJsonParser(this), activity, requestParams);


        Log.e("Params Google ===> ", accountId + "-" + loginType + "-" + resultIn + "-" + userInfo + "-" + playerName + "-" + playerInfo);
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        String rawData = buildData(false);
        NameValuePair data = NameValuePair.of("data", URLEncoder.encode(rawData));
        NameValuePair logintype = NameValuePair.of("login_type", loginType);
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair sign = NameValuePair.of("sign", buildSign(rawData));
        NameValuePair partnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair resultIn_ = NameValuePair.of("resultIn", resultIn);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(activity));
        NameValuePair user_info_ = NameValuePair.of("user_info", userInfo);
        NameValuePair player_ = NameValuePair.of("player", playerInfo);
        NameValuePair app_id = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair merhcantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // The parameter names and values are paired as written: Ads_CampaignId carries osVersion,
        // Ads_ChannelId carries platformName, Platform carries sdkVersion and IosVersion carries
        // packageName.
        NameValuePair ads_CampaignId = NameValuePair.of("Ads_CampaignId", VegaSdkManager.getInstance().osVersion);
        NameValuePair ads_ChannelId = NameValuePair.of("Ads_ChannelId", VegaSdkManager.getInstance().platformName);
        NameValuePair platform = NameValuePair.of("Platform", VegaSdkManager.getInstance().sdkVersion);
        NameValuePair iosVersion = NameValuePair.of("IosVersion", VegaSdkManager.getInstance().packageName);
        NameValuePair mode = NameValuePair.of("mode", "client");


        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // All 18 pairs are passed, including user_info and player even when their setters were not
        // called.
        request.setParams(RequestManager.buildParams(clientKey, data, logintype, request_time, sign, partnerId, refcode, deviceId, app_id, merhcantId, ads_CampaignId, resultIn_, user_info_,
                player_, ads_ChannelId, platform, mode, iosVersion));
        request.execute(loginCallback);
    }


    // Encrypted '|'-joined payload, URL-encoded when sent as a parameter
    private String buildData(boolean toEncode) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String accountId = this.accountId;
        // The payload's nonce is generated here and not kept, so no later step can read it back.
        String nonce = CryptoUtil.generateNonce();
        String secretKey = VegaSdkManager.getInstance().secretKey;

        // The plaintext is clientKey|accountId|nonce|secretKey, for example "k|42|n|s" for account
        // id 42, and is then encrypted with the secret key.
        StringBuilder sb = new StringBuilder();
        sb.append(clientKey);
        sb.append("|");
        sb.append(accountId);
        sb.append("|");
        sb.append(nonce);
        sb.append("|");
        sb.append(secretKey);

        // This class only passes false.
        if (toEncode) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString()));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sb.toString());
        }
    }


}
