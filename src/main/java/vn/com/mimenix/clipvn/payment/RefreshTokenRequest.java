/*
 * Renews session tokens through the authorize/refreshtoken call. Callers set the request time and
 * the callback for the follow-up balance reply, then call start. start sends the client key,
 * merchant id, encrypted data, signature and the stored refresh token. The reply goes to
 * RefreshTokenResultCallback, which saves the new tokens and, through RefreshTokenTimeListener,
 * issues a balance request answered by the callback set here.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class RefreshTokenRequest
        implements AccountRequest
{
    /**
     * Package-visible so RefreshTokenTimeListener can attach it to the follow-up BalanceRequest;
     * it never receives the refresh reply itself.
     */
    ObjectCallback callback;
    private String requestTime;
    private RequestManagerOwner authProvider;
    private ObjectCallback defaultCallback;


    public RefreshTokenRequest()
    {
        // The result handler is fixed at construction, so every refresh reply goes through
        // RefreshTokenResultCallback.
        defaultCallback = new RefreshTokenResultCallback(this);
    }


    private String buildSignature(String params)
    {
        SdkManager.getInstance();
        // requestTime must be set before start because it is joined into the signature; if unset
        // it appears as the text null.
        String value = SdkManager.clientKey + "|" + params + "|" + requestTime + "|" + CryptoUtil.currentTime() + "|" + SdkManager.secretKey;
        return CryptoUtil.sign(value);
    }


    public void setCallback(ObjectCallback callback)
    {
        this.callback = callback;
    }


    public void setRequestTime(String requestTime)
    {
        this.requestTime = requestTime;
    }


    public void start()
    {
        // SdkManager's current activity is the context. The result callback later returns early if
        // that activity is null.
        ApiRequest request = new ApiRequest("authorize/refreshtoken", new RefreshTokenResponseType(this), SdkManager.getInstance().activity, authProvider);
        SdkManager.getInstance();
        request.setParams(
                RequestManager.buildParams(
                        NameValuePair.of("client_key", SdkManager.clientKey),
                        NameValuePair.of("MerchanrId", SdkManager.getInstance().merchantId),
                        NameValuePair.of("data", buildParams(true)),
                        NameValuePair.of("mode", "client"),
                        NameValuePair.of("request_time", requestTime),
                        NameValuePair.of("sign", buildSignature(buildParams(false))),
                        NameValuePair.of("refresh_token", PrefsStore.getRefreshToken(SdkManager.getInstance().activity))
                )
        );
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // execute takes defaultCallback, not callback, so the caller's callback only sees the
        // later balance reply.
        request.execute(defaultCallback);
    }


    private String buildParams(boolean encoding)
    {
        SdkManager.getInstance();
        // Only client key, current time and secret key are encrypted, for example
        // clientKey|time|secretKey, so the data field carries no account fields.
        String value = SdkManager.clientKey + "|" + CryptoUtil.currentTime() + "|" + SdkManager.secretKey;
        return (encoding)
               ? URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, value))
               : CryptoUtil.encrypt(SdkManager.secretKey, value);
    }
}
