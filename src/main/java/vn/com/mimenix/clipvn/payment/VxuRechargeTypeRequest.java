/*
 * Prepares a billing request. The constructor sets the shared static base URL to the ZenID billing
 * host or the default billing host, depending on the platform. Callers may set a request callback,
 * then start waits for a server timestamp through RechargeTypeVxuTimeListener. buildParams
 * encrypts only the client key and time, and buildSignature signs a given mac together with token.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class VxuRechargeTypeRequest
        implements AccountRequest
{
    NativeActivityBase activity;
    /**
     * Package-visible and joined into buildSignature as it stands, so an unset token becomes the
     * text null.
     */
    String token;
    ObjectCallback requestCallback;
    RequestManagerOwner listener;


    public VxuRechargeTypeRequest(NativeActivityBase activity)
    {
        if (SdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
        {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        }
        else
        {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }


    // Static accessors to the private builders for other classes of this package
    static String buildSignature(VxuRechargeTypeRequest request, String mac)
    {
        return request.buildSignature(mac);
    }


    static String buildParams(VxuRechargeTypeRequest request, boolean encoding)
    {
        return request.buildParams(encoding);
    }


    public void setRequestCallback(ObjectCallback requestCallback)
    {
        this.requestCallback = requestCallback;
    }


    public void start()
    {
        AppUrlHelper.requestTimestamp(activity, new RechargeTypeVxuTimeListener(this));
    }


    String buildParams(boolean encoding)
    {
        SdkManager.getInstance();
        // The plaintext clientKey|time|secretKey holds no request-specific fields, so only the
        // time varies between calls.
        String value = SdkManager.clientKey + "|" + CryptoUtil.currentTime() + "|" + SdkManager.secretKey;
        return (encoding)
               ? URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, value))
               : CryptoUtil.encrypt(SdkManager.secretKey, value);
    }


    String buildSignature(String mac)
    {
        SdkManager.getInstance();
        // Fields are joined as client key, mac, current time, token, secret key; for mac m1 and
        // token t1 that is clientKey|m1|time|t1|secretKey before signing.
        String value = SdkManager.clientKey + "|" + mac + "|" + CryptoUtil.currentTime() + "|" + token + "|" + SdkManager.secretKey;
        return CryptoUtil.sign(value);
    }
}
