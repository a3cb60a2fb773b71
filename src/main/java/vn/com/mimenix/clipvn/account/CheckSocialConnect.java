/*
 * Sends the "checkconnectsocial" call with the same scheme as the other account requests. An
 * encrypted data field and a hash signature are built from pipe-joined fields, device info and the
 * SDK secret key. Unlike the other requests here, the caller supplies the callback through
 * setCallback, and the reply parser is VerifyResultParser. The caller sets request time, account
 * id, token and callback, then calls send. Building an instance rewrites the shared base URL for
 * the active platform.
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
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class CheckSocialConnect implements AccountRequest {
    private RequestManagerOwner httpClient;
    private String requestTime;
    private String accountId;
    private String token;
    /**
     * Assigned only through setCallback, so it must be set before send or execute receives null.
     */
    private ObjectCallback callback;
    private NativeActivityBase activity;

    /**
     * Writes the shared ApplicationBase.baseUrl, so later requests that read it target the
     * platform chosen here.
     */
    public CheckSocialConnect(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    // Hash of the pipe-joined request fields, sent as "sign"
    private String sign(String data){
        // The server must rebuild clientKey|data|requestTime|deviceInfo|secretKey in this order to
        // check the hash.
        String strOut = VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime
                + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey ;
        return CryptoUtil.hash(strOut);
    }

    public void setToken(String token){
        this.token = token;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public void setCallback(ObjectCallback callback){
        this.callback = callback;
    }

    /**
     * Set token, request time, account id and callback first; an unset string field is
     * concatenated as the text null.
     */
    public void send(){
        ApiRequest apiRequest = new ApiRequest("checkconnectsocial", new VerifyResultParser(this), activity, httpClient);
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.requestTime);
        NameValuePair data = NameValuePair.of("data", buildPayload(true));
        NameValuePair sign = NameValuePair.of("sign", sign(buildPayload(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair disPlay = NameValuePair.of("mode", "client");
        // The key is spelled MerchanrId, the same spelling QuickRegister uses, so keep it
        // unchanged when editing.
        NameValuePair merchanrId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey, merchanrId, requestTime, disPlay, data, sign, accessToken);
        apiRequest.setParams(params);
        apiRequest.execute(callback);
    }


    // Encrypted "data" field; URL-encoded when sent as a parameter
    private String buildPayload(boolean encrypted){
        // Unlike ChangeAccount, the token enters the payload as given, not hashed:
        // clientKey|accountId|token|deviceInfo|secretKey, then encrypted with the secret key.
        String strOut = VegaSdkManager.getInstance().clientKey + "|" + accountId + "|" + token
                + "|" + CryptoUtil.getDeviceInfo()  + "|" + VegaSdkManager.getInstance().secretKey;
        if(encrypted){
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut);
        }
    }
}
