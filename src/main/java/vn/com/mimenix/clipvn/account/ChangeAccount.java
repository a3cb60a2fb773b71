/*
 * Sends the "changeaccount" call and lets its callback store the account the server returns as the
 * current one. The caller sets the request time, account id and token, then calls send. send
 * builds an encrypted data field and a hash signature from pipe-joined fields plus device info and
 * the SDK secret key. The reply is parsed as an account object and handed to
 * ChangeAccountCallback, which reads the activity field kept here. Building an instance also
 * rewrites the shared base URL for the active platform.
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

public class ChangeAccount implements AccountRequest {
    private RequestManagerOwner httpClient;
    private String requestTime;
    private String accountId;
    private String token;
    NativeActivityBase activity;
    /**
     * Created together with this instance so the callback can reach activity; each send uses the
     * same callback object.
     */
    private ObjectCallback callback = new ChangeAccountCallback(this);

    /**
     * Writes the shared ApplicationBase.baseUrl as a side effect, so later requests that read it
     * go to the platform chosen here until it is written again.
     */
    public ChangeAccount(NativeActivityBase context){
        if (VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else{
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = context;
    }

    // Hash of the pipe-joined request fields, sent as "sign"
    private String sign(String data){
        // The server must rebuild this exact string,
        // clientKey|data|requestTime|deviceInfo|secretKey, to check the hash, so requestTime must
        // be set before send.
        String strOut = VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime
                + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(strOut);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Call setRequestTime, setAccountId and setToken first: Java string concatenation turns an
     * unset field into the text null in both payload and signature.
     */
    public void send(){
        ApiRequest apiRequest = new ApiRequest("changeaccount", new ChangeAccountTypeResolver(this), activity, httpClient);
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.requestTime);
        // data carries the URL-encoded ciphertext while sign hashes the plain ciphertext, so the
        // two buildPayload calls differ only in the encoding step.
        NameValuePair data = NameValuePair.of("data", buildPayload(true));
        NameValuePair sign = NameValuePair.of("sign", sign(buildPayload(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair disPlay = NameValuePair.of("mode", "client");

        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey, disPlay, requestTime, data, sign, accessToken);
        apiRequest.setParams(params);
        apiRequest.execute(callback);
    }

    // Encrypted "data" field; the token is hashed before it is added
    private String buildPayload(boolean encrypted){
        // For accountId 42 the plaintext is clientKey|42|hash(token)|deviceInfo|secretKey, which
        // is then encrypted with the secret key.
        String strOut = VegaSdkManager.getInstance().clientKey + "|" + accountId + "|" + CryptoUtil.hash(token)
                + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        if(encrypted){
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strOut);
        }
    }


}
