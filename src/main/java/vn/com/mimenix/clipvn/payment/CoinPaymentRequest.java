/*
 * Pays for an item with coins through the billing server. The constructor fixes the order, item
 * and server ids and installs VxuPaymentResultCallback for the reply. It points the shared base
 * URL at the ZenID billing host or the default one, depending on the platform. start marks the
 * refresh-token type and waits for a server timestamp through AddCoinTimeListener. buildParams
 * encrypts the order and item, and buildSignature signs a params string together with the server
 * id and deviceKey.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class CoinPaymentRequest
        implements AccountRequest
{
    String serverId;
    NativeActivityBase activity;
    RequestManagerOwner listener;
    String orderId;
    String itemId;
    /**
     * Package-visible and joined into buildSignature; if it is unset, it is joined as the text
     * null.
     */
    String deviceKey;
    ObjectCallback callback;

    public CoinPaymentRequest(NativeActivityBase activity, RequestManagerOwner listener, String orderId, String itemId, String serverId)
    {
        this.callback = new VxuPaymentResultCallback(this);
        // This check runs on each construction and overwrites the static base URL set by any
        // earlier request.
        if (SdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
        {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        }
        else
        {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
        this.listener = listener;
        this.orderId = orderId;
        this.itemId = itemId;
        this.serverId = serverId;
    }

    // Static accessors to the private builders for other classes of this package
    static String buildSignature(CoinPaymentRequest request, String params)
    {
        return request.buildSignature(params);
    }

    static String buildParams(CoinPaymentRequest request, boolean encoding)
    {
        return request.buildParams(encoding);
    }

    public void start()
    {
        SdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new AddCoinTimeListener(this));
    }

    /**
     * For order o1 and item i1 the plaintext is clientKey|o1|i1|time|secretKey, encrypted with
     * secretKey and URL-encoded when encoding is true.
     */
    String buildParams(boolean encoding)
    {
        SdkManager.getInstance();
        String value = SdkManager.clientKey + "|" + this.orderId + "|" + this.itemId + "|" + CryptoUtil.currentTime() + "|" + SdkManager.secretKey;
        return (encoding)
               ? URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, value))
               : CryptoUtil.encrypt(SdkManager.secretKey, value);
    }

    String buildSignature(String params)
    {
        SdkManager.getInstance();
        // Fields are joined in the fixed order client key, params, server id, time, deviceKey,
        // secret key; reordering them changes the signature.
        String value = SdkManager.clientKey + "|" + params + "|" + this.serverId + "|" + CryptoUtil.currentTime() + "|" + this.deviceKey + "|" + SdkManager.secretKey;
        return CryptoUtil.sign(value);
    }

}
