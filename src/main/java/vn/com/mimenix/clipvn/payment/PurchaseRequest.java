/*
 * Collects the channel, partner and key values for a purchase and builds its encrypted payload and
 * signature. Callers fill the fields through the setters and then call requestPayment. That method
 * sets the refresh-token type and asks AppUrlHelper for a server timestamp, handing this request
 * to RechargeConfirmListener2. The constructor repoints the static ApplicationBase.baseUrl at the
 * billing endpoint for the current platform.
 */
package vn.com.mimenix.clipvn.payment;

import android.content.Context;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class PurchaseRequest implements AccountRequest {

    /**
     * channel and partnerKey are the two request-specific values in the encrypted payload.
     */
    private String channel;
    private String partnerKey;
    /**
     * Per-request secret set by setSecretKey. It goes into the signature only and is separate from
     * the SDK-wide VegaSdkManager secretKey that encrypts the payload.
     */
    private String secretKey;
    String requestId;
    String description;
    String callbackUrl;
    String requestTime;
    ObjectCallback listener;
    RequestManagerOwner callback;
    Context context;

    /**
     * ZENID accounts get the Zen billing URL and all other platforms the default billing URL, the
     * same switch the other payment requests make.
     */
    public PurchaseRequest(Context context) {
        // Billing endpoint depends on the account platform
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        else
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.context = context;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    public void requestPayment(){
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(context, new RechargeConfirmListener2(this));
    }

    // Pipe-joined payload encrypted with the shared key, URL-encoded on request
    String buildData(boolean isEncode) {
        // Order is client key, channel, partnerKey, client info, SDK secret; requestId and
        // description are not part of it.
        String data = VegaSdkManager.clientKey + "|" + channel + "|" + partnerKey + "|" + CryptoUtil.getClientInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        if (isEncode)
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
        else
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
    }

    // Hash over the pipe-joined request fields
    final String buildSignature(String data) {

        // Unlike the other requests, the fifth field here is callbackUrl rather than a timestamp,
        // and the per-request secretKey fills the third slot.
        String message = VegaSdkManager.clientKey + "|" + data + "|" + secretKey + "|" + CryptoUtil.getClientInfo()
                + "|" + callbackUrl + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(message);
    }
}
