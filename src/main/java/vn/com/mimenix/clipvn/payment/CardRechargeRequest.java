/*
 * Prepares a phone-card top-up for the billing server. The constructor points the shared base URL
 * at billing and installs CardRechargeResponseHandler for the reply. Callers set token, device id,
 * user id and app key, then call start, which marks the refresh-token type and waits for a server
 * timestamp through CardAddVxuTimeListener. buildParams and signPayload produce an encrypted data
 * value and a signature over pipe-joined fields.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class CardRechargeRequest
        implements AccountRequest
{
    private String token;
    private String deviceId;
    private String userId;
    String clientSecret;
    private String appKey;
    NativeActivityBase activity;
    ObjectCallback callback;
    RequestManagerOwner listener;

    public CardRechargeRequest(NativeActivityBase activity)
    {
        // ApplicationBase.baseUrl is static, so building this request redirects every later
        // request that reads it to the billing URL.
        ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.callback = new CardRechargeResponseHandler(this);
        this.activity = activity;
    }


    /**
     * Joins client key, request time, app key, current time, clientSecret and secret key with '|'
     * and signs the result; an unset field is joined as the text null.
     */
    final String signPayload(String requestTime)
    {
        SdkManager.getInstance();
        String value = SdkManager.clientKey + "|" + requestTime + "|" + appKey + "|" + CryptoUtil.currentTime() + "|" + clientSecret + "|" + SdkManager.secretKey;
        return CryptoUtil.sign(value);
    }


    public void setUserId(String userId)
    {
        this.userId = userId;
    }


    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }


    // Static accessor to the private builder for other classes of this package
    static String buildParams(CardRechargeRequest request, boolean encoding)
    {
        return request.buildParams(encoding);
    }


    public void setToken(String token)
    {
        this.token = token;
    }


    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }


    public void start()
    {
        SdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity,new CardAddVxuTimeListener(this));
    }


    /**
     * With encoding true the ciphertext is URL-encoded by the one-argument URLEncoder.encode,
     * which uses the platform default charset; with false the raw ciphertext is returned, the form
     * other requests here sign.
     */
    String buildParams(boolean encoding)
    {
        SdkManager.getInstance();
        // With deviceId d1, token t1 and userId u1, the plaintext is
        // clientKey|d1|t1|u1|time|secretKey before encryption with secretKey.
        String value = SdkManager.clientKey + "|" + deviceId + "|" + token + "|" + userId + "|" + CryptoUtil.currentTime() + "|" + SdkManager.secretKey;
        return (encoding)
               ? URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, value))
               : CryptoUtil.encrypt(SdkManager.secretKey, value);
    }
}
